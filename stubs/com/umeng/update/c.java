// Stand-in for the update agent as the app spells it in one place (com.umeng.update.c). It is the
// same agent as UmengUpdateAgent (it extends it); only the listener type differs.
package com.umeng.update;

public class c extends UmengUpdateAgent {
    /** Sets the listener (the e spelling); it is told exactly what an UmengUpdateListener would be. */
    public static void a(final e listener) {
        setUpdateListener(listener == null ? null : new UmengUpdateListener() {
            @Override
            public void onUpdateReturned(int status, UpdateResponse response) {
                listener.a(status, response);
            }
        });
    }
}
