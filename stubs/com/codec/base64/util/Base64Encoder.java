// Stand-in for a Base64 helper (com.codec.base64.util.Base64Encoder): standard alphabet, no line
// breaks, via android.util.Base64; gives the same text as Base64Coder and com.a.a.a.a.
package com.codec.base64.util;

import android.util.Base64;

public class Base64Encoder {
    public static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
