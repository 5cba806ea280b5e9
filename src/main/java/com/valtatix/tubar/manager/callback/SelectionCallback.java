/*
 * Listener for selecting a position, a checked change within an item list, and a reset.
 */
package com.valtatix.tubar.manager.callback;

import java.util.ArrayList;

public interface SelectionCallback {

    void onSelect(int position);

    void onSelectionChanged(ArrayList items, int position, boolean isChecked);

    void onReset();

}
