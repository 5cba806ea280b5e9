/*
 * Listener told of a newly added batch of items or of a full clear.
 */
package com.valtatix.tubar.manager.callback;

import java.util.ArrayList;

public interface ItemCallback {

    void onItemsAdded(ArrayList items);

    void onItemsCleared();

}
