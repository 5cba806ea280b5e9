/*
 * Opens the share chooser for one hot picture. It records a share-button event, then adds a
 * ShareChooseFragment for that picture over the activity's content view and puts the transaction
 * on the back stack.
 */
package com.valtatix.tubar.views;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.valtatix.tubar.manager.ads.EventReporter;
import com.valtatix.tubar.model.FeedItem;

class HotPicClickListener implements View.OnClickListener {
    final HotPicAdapter adapter;
    private final FeedItem pic;

    HotPicClickListener(HotPicAdapter adapter, FeedItem pic) {
        this.adapter = adapter;
        this.pic = pic;
    }

    @Override
    public void onClick(View view) {
        EventReporter.getInstance().trackShareBtn(adapter.activity);
        FragmentTransaction transaction = adapter.activity.getSupportFragmentManager().beginTransaction();
        Fragment shareChooseFragment = ShareChooseFragment.newInstance(pic);
        // add rather than replace, so the grid stays underneath the chooser.
        transaction.add(android.R.id.content, shareChooseFragment);
        // The back stack entry lets the chooser's back and cancel buttons remove it with
        // popBackStack.
        transaction.addToBackStack(null);
        transaction.commit();
    }
}
