/*
 * Installs a received album list on the collect screen. The list itself becomes the activity's
 * albums, a null is put at index 0 for the create row, and the adapter is refreshed.
 */
package com.valtatix.tubar.views;

import java.util.ArrayList;

class CollectDataUpdateRunnable implements Runnable {
    final CollectDataListener owner;
    private final ArrayList list;

    CollectDataUpdateRunnable(CollectDataListener owner, ArrayList list) {
        this.owner = owner;
        this.list = list;
    }

    @Override
    public void run() {
        // A null list leaves the albums already shown in place.
        if (list != null) {
            owner.activity.albums = list;
            owner.activity.albums.add(0, null);
            owner.activity.adapter.setItems(owner.activity.albums);
        }
    }
}
