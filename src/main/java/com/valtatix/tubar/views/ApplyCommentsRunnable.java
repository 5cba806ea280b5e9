/*
 * Applies a loaded comment page to an EnlargeFragment on the handler thread. It replaces the
 * fragment's comment list, refreshes the adapter and the count label, and shows or hides the
 * comment views. CommentsResultListener creates it from onFeedLoaded, and this class reads and
 * writes the fragment's fields directly.
 */
package com.valtatix.tubar.views;

import java.util.ArrayList;

import android.view.View;

import com.valtatix.tubar.util.DeviceUtil;

/**
 * 更新评论数据
 */
class ApplyCommentsRunnable implements Runnable {

    final CommentsResultListener owner;

    private final ArrayList comments;

    ApplyCommentsRunnable(final CommentsResultListener owner, final ArrayList comments) {
        this.owner = owner;
        this.comments = comments;
    }

    @Override
    public void run() {
        // A fragment no longer attached to an activity is skipped, so no view is touched after
        // detach.
        if (this.owner.fragment.getActivity() != null) {
            if ((this.comments != null) && (this.comments.size() > 0)) {
                // Clearing before addAll replaces the list rather than appending to it. The
                // converted items may be fewer than the raw list, so the count check below uses
                // commentList.
                this.owner.fragment.commentList.clear();
                this.owner.fragment.commentList.addAll(this.owner.fragment.toCommentItems(this.comments));
                this.owner.fragment.mAdapter.setItems(this.owner.fragment.commentList);
                this.owner.fragment.mCommentText.setText(DeviceUtil
                        .formatCount(this.owner.fragment.commentList.size()) + "条评论");

                if (this.owner.fragment.commentList.size() == 0) {
                    this.owner.fragment.mCommentText.setText("暂无评论");
                    this.owner.fragment.mComment.setVisibility(View.GONE);
                    this.owner.fragment.mPublishIcon.setVisibility(View.GONE);
                    this.owner.fragment.mCommentText.setVisibility(View.GONE);
                } else {
                    this.owner.fragment.mComment.setVisibility(View.VISIBLE);
                    this.owner.fragment.mCommentText.setVisibility(View.VISIBLE);
                    this.owner.fragment.mPublishIcon.setVisibility(View.VISIBLE);
                }

                // mPicData.height is set to the current comment count.
                this.owner.fragment.mPicData.height = this.owner.fragment.commentList.size();

                this.owner.fragment.footerText.setVisibility(View.VISIBLE);
                this.owner.fragment.mCommentPanel.setVisibility(View.GONE);
            } else {
                this.owner.fragment.footerText.setVisibility(View.GONE);
                this.owner.fragment.mCommentPanel.setVisibility(View.GONE);
            }
        }
    }

}
