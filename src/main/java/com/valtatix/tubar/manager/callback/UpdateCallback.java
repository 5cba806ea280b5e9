/*
 * Single-method listener that is handed an update response object.
 */
package com.valtatix.tubar.manager.callback;

import com.umeng.update.f;

public interface UpdateCallback {

    void onUpdateResponse(f response);

}
