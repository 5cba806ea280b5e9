/*
 * Inserts a newly posted comment at the top of the fragment's list on the handler thread, then
 * refreshes the count label and the comment views. CommentListener posts it from onPictureRemoved.
 */
package com.valtatix.tubar.views;

import android.view.View;

import com.valtatix.tubar.model.misc.SwitchSetting;
import com.valtatix.tubar.util.DeviceUtil;

class CommentInsertRunnable implements Runnable {

    final CommentListener owner;

    private final SwitchSetting comment;

    CommentInsertRunnable(final CommentListener owner, final SwitchSetting comment) {
        this.owner = owner;
        this.comment = comment;
    }

    @Override
    public void run() {
        try {
            // The new comment is stamped as a level 1 entry with no replies, and its url field
            // receives the formatted current time.
            this.comment.level = 1;
            this.comment.replyCount = 0;
            this.comment.url = DeviceUtil.formatDate(System.currentTimeMillis());
            // Index 0 puts the newest comment first; a list of 4 becomes 5, and the label shows
            // the formatted count of 5.
            this.owner.fragment.commentList.add(0, this.comment);
            this.owner.fragment.mAdapter.setItems(this.owner.fragment.commentList);
            this.owner.fragment.footerText.setVisibility(View.VISIBLE);
            this.owner.fragment.mCommentText.setText(DeviceUtil.formatCount(this.owner.fragment.commentList.size())
                    + "条评论");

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
            this.owner.fragment.mPicData.height = this.owner.fragment.commentList.size();
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

}
