/*
 * Listener told of a new position index or of a replaced list.
 */
package com.valtatix.tubar.manager.callback;

import java.util.List;

public interface IndexCallback {

    void onIndexChanged(int position);

    void onListChanged(List list);

}
