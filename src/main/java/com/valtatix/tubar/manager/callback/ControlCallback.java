/*
 * Listener pair marking the start and the stop of a controlled activity.
 */
package com.valtatix.tubar.manager.callback;

public interface ControlCallback {

    void onStart();

    void onStop();

}
