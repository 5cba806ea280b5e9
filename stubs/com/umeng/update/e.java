// Stand-in for the update SDK's result listener as the app spells it in one place (com.umeng.update.e);
// same statuses as UmengUpdateListener, served by the same agent (see c.a(e)).
package com.umeng.update;

public interface e {
    void a(int status, f response);
}
