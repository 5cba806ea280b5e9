// Stand-in for the WeChat SDK's bitmap helper as the app spells it (com.tencent.mm.sdk.platformtools.o).
package com.tencent.mm.sdk.platformtools;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class o {
    /** The bitmap as PNG bytes; recycles the bitmap afterwards when recycle is true. */
    public static byte[] a(Bitmap bitmap, boolean recycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        if (recycle) {
            bitmap.recycle();
        }
        return out.toByteArray();
    }
}
