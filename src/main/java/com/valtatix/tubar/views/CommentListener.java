/*
 * Bridges a PictureCallback source to an EnlargeFragment. onPictureAdded posts
 * CommentUpdateRunnable and onPictureRemoved posts CommentInsertRunnable, both to the fragment's
 * handler, so the view work runs there rather than on the calling thread.
 */
package com.valtatix.tubar.views;

import com.valtatix.tubar.manager.callback.PictureCallback;
import com.valtatix.tubar.model.misc.SwitchSetting;

class CommentListener implements PictureCallback {

    final EnlargeFragment fragment;

    CommentListener(final EnlargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPictureAdded(final SwitchSetting comment) {
        this.fragment.handler.post(new CommentUpdateRunnable(this, comment));
    }

    @Override
    public void onPictureRemoved(final SwitchSetting comment) {
        this.fragment.handler.post(new CommentInsertRunnable(this, comment));
    }

}
