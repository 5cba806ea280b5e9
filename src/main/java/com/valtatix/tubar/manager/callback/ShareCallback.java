/*
 * Listener across a share flow: start, choosing a detail, cancel and completion.
 */
package com.valtatix.tubar.manager.callback;

import com.valtatix.tubar.model.AdDetail;

public interface ShareCallback {

    void onShareStart();

    void onBarSelected(AdDetail detail);

    void onShareCancel();

    void onShareDone();

}
