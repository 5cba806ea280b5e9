/*
 * Listener told to clear its content or to update it with a new item list.
 */
package com.valtatix.tubar.manager.callback;

import java.util.ArrayList;

public interface ListCallback {

    void onClear();

    void onUpdate(ArrayList items);

}
