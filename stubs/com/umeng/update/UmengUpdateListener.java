// Stand-in for the update SDK's result listener under its plain name (com.umeng.update.UmengUpdateListener).
// Status: 0 update available, 1 no update, 2 no wifi (only-wifi set), 3 server not reached.
package com.umeng.update;

public interface UmengUpdateListener {
    void onUpdateReturned(int status, UpdateResponse response);
}
