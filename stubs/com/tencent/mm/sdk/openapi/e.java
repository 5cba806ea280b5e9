// Stand-in for the WeChat SDK's API factory as the app spells it (com.tencent.mm.sdk.openapi.e).
// The handle it makes sends nothing: requests are kept in sentRequests for a run or test to read.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class e {
    /** Every request handed to b.a(d), in order (scene in c_3; title, description, thumbData in b). */
    public static final List<d> sentRequests = Collections.synchronizedList(new ArrayList<d>());

    public static b a(Context context, String appId, boolean checkSignature) {
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return new b() {
            @Override
            public boolean a(String id) {
                return true;
            }

            @Override
            public boolean a() {
                try {
                    appContext.getPackageManager().getPackageInfo("com.tencent.mm", 0);
                    return true;
                } catch (PackageManager.NameNotFoundException ex) {
                    return false;
                }
            }

            @Override
            public boolean a(d request) {
                sentRequests.add(request);
                return true;
            }
        };
    }
}
