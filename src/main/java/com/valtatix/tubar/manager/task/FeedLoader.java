/*
 * Fetches the comments for one feed item through the shared ApiClient and hands the result to a
 * callback. The call runs synchronously on the caller's thread. Success goes to onFeedLoaded, and
 * any exception is printed and turned into onFeedEmpty.
 */
package com.valtatix.tubar.manager.task;

import android.content.Context;

import com.valtatix.tubar.manager.api.ApiClient;
import com.valtatix.tubar.manager.callback.FeedCallback;
import com.valtatix.tubar.model.FeedItem;

import java.util.ArrayList;

public class FeedLoader {
    private Context context;
    private FeedItem query;
    private FeedCallback listener;

    public FeedLoader(Context context, FeedItem query, FeedCallback listener) {
        this.context = context;
        this.query = query;
        this.listener = listener;
    }

    public void load() {
        ApiClient client = ApiClient.getInstance(context);
        try {
            // Asks for up to 1000 comments keyed by the item's source id and type. query.sourceRef
            // must be set, or the null dereference lands in the catch block and reports an empty
            // feed. An exception thrown inside onFeedLoaded also ends in onFeedEmpty, so a
            // listener can receive both calls.
            ArrayList feeds = client.getComments(query.sourceRef.sourceId, query.sourceRef.sourceType, 1000);
            listener.onFeedLoaded(feeds);
        } catch (Exception e) {
            e.printStackTrace();
            listener.onFeedEmpty();
        }
    }
}
