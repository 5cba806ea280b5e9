// Stand-in for the WeChat SDK's "send message" request as the app spells it (com.tencent.mm.sdk.openapi.d).
package com.tencent.mm.sdk.openapi;

public class d {
    /** Transaction id. */
    public String a;
    /** The message. */
    public WXMediaMessage b;
    /** Scene: 1 timeline, 0 session (chat). */
    public int c_3;
}
