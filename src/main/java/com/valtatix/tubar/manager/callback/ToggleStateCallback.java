package com.valtatix.tubar.manager.callback;

/**
 * Listener told of changes to the checked, enabled and selected flags.
 */
public interface ToggleStateCallback {

    void onChecked(boolean checked);

    void onEnabled(boolean enabled);

    void onSelected(boolean selected);

}
