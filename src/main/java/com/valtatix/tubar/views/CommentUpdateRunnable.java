/*
 * Marks one comment as hidden and redraws the comment adapter on the handler thread, then shows
 * the footer.
 */
package com.valtatix.tubar.views;

import android.view.View;

import com.valtatix.tubar.model.misc.SwitchSetting;

class CommentUpdateRunnable implements Runnable {

    final CommentListener owner;

    private final SwitchSetting comment;

    CommentUpdateRunnable(final CommentListener owner, final SwitchSetting comment) {
        this.owner = owner;
        this.comment = comment;
    }

    @Override
    public void run() {
        try {
            // With no adapter yet, the comment is left unchanged but the footer is still shown;
            // exceptions are printed and swallowed.
            if (this.owner.fragment.mAdapter != null) {
                this.comment.visible = false;
                this.owner.fragment.mAdapter.notifyDataSetChanged();
            }
            this.owner.fragment.footerText.setVisibility(View.VISIBLE);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

}
