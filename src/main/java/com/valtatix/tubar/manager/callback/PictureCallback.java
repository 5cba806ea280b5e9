/*
 * Listener told when a picture setting is added or removed.
 */
package com.valtatix.tubar.manager.callback;

import com.valtatix.tubar.model.misc.SwitchSetting;

public interface PictureCallback {

    void onPictureAdded(SwitchSetting path);

    void onPictureRemoved(SwitchSetting path);

}
