package com.valtatix.tubar.manager.callback;

/**
 * Single-method listener told of a visibility toggle along with its new state.
 */
public interface ToggleCallback {

    void onToggle(boolean visible);

}
