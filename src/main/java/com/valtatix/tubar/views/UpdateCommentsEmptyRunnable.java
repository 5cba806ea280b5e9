package com.valtatix.tubar.views;

import android.view.View;

/**
 * 评论无数据
 */
class UpdateCommentsEmptyRunnable implements Runnable {

    final CommentsResultListener owner;

    UpdateCommentsEmptyRunnable(final CommentsResultListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Detached fragments are skipped. Comments already in the list keep the footer visible,
        // and mCommentPanel is hidden either way.
        if (this.owner.fragment.getActivity() != null) {
            if ((this.owner.fragment.commentList != null) && (this.owner.fragment.commentList.size() > 0)) {
                this.owner.fragment.footerText.setVisibility(View.VISIBLE);
            } else {
                this.owner.fragment.footerText.setVisibility(View.GONE);
            }

            this.owner.fragment.mCommentPanel.setVisibility(View.GONE);
        }
    }

}
