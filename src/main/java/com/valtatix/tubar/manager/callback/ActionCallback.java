/*
 * Single no-argument hook that a listener runs when an action fires.
 */
package com.valtatix.tubar.manager.callback;

public interface ActionCallback {

    void onAction();

}
