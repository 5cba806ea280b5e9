// Stand-in for the WeChat SDK's API handle as the app spells it (com.tencent.mm.sdk.openapi.b).
package com.tencent.mm.sdk.openapi;

public interface b {
    /** Registers the app id. */
    boolean a(String appId);

    /** Whether WeChat (package com.tencent.mm) is installed on the device. */
    boolean a();

    /** Sends a request to WeChat (here: keeps it in e.sentRequests). */
    boolean a(d request);
}
