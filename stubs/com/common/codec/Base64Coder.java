// Stand-in for a Base64 helper (com.common.codec.Base64Coder): standard alphabet, no line breaks,
// via android.util.Base64; gives the same text as Base64Encoder and com.a.a.a.a.
package com.common.codec;

import android.util.Base64;

public class Base64Coder {
    public static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
