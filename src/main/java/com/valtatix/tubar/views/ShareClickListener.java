/*
 * Share button handler that, once photos are loaded, tracks the share tap and opens
 * ShareChooseFragment for the photo at currentIndex over the content view.
 */
package com.valtatix.tubar.views;

import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;

import com.valtatix.tubar.manager.ads.EventReporter;
import com.valtatix.tubar.model.FeedItem;

class ShareClickListener implements View.OnClickListener {

    final EnlargeActivity activity;

    ShareClickListener(final EnlargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        Log.e("ad", "remotePosts    ==  " + this.activity.photos);
        if ((this.activity.photos != null) && (this.activity.photos.size() > 0)) {
            EventReporter.getInstance().trackShareBtn(this.activity);
            final FeedItem photo = (FeedItem) this.activity.photos.get(this.activity.currentIndex);
            // Adding the transaction to the back stack lets Back close the share chooser while the
            // viewer stays open. A null or empty list skips all of this.
            final FragmentTransaction transaction = this.activity.getSupportFragmentManager().beginTransaction();
            transaction.add(android.R.id.content, ShareChooseFragment.newInstance(photo));
            transaction.addToBackStack(null);
            transaction.commit();
        }
    }

}
