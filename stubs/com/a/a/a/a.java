// Stand-in for a Base64 helper as the app spells it (com.a.a.a.a): standard alphabet, no line
// breaks, via android.util.Base64; gives the same text as Base64Coder and Base64Encoder.
package com.a.a.a;

import android.util.Base64;

public class a {
    public static String a(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
