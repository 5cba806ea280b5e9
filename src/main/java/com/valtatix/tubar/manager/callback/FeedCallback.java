/*
 * Listener told either the loaded feed list or that the feed came back empty.
 */
package com.valtatix.tubar.manager.callback;

import java.util.ArrayList;

public interface FeedCallback {

    void onFeedLoaded(ArrayList feeds);

    void onFeedEmpty();

}
