/*
 * Handles a tap on an album row's delete icon by opening a confirmation dialog over the adapter's
 * activity and handing the dialog and album to an ItemDeleteListener, which acts on the answer.
 */
package com.valtatix.tubar.views;

import android.view.View;

import com.valtatix.tubar.model.AdDetail;

class AlbumDeleteClickListener implements View.OnClickListener {
    final AlbumListAdapter adapter;
    private final AdDetail album;

    AlbumDeleteClickListener(AlbumListAdapter adapter, AdDetail album) {
        this.adapter = adapter;
        this.album = album;
    }

    @Override
    public void onClick(View view) {
        ConfirmDialog confirmDialog = new ConfirmDialog(adapter.context, "确定删除这个图吧吗？");
        confirmDialog.setClickListener(new ItemDeleteListener(this, album, confirmDialog));
        confirmDialog.show();
    }
}
