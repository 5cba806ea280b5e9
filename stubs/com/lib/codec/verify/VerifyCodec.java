// Stand-in for the verify-code encoder (com.lib.codec.verify.VerifyCodec): a plain, deterministic
// encoding of its text, URL-safe Base64 of the UTF-8 bytes with no line breaks.
package com.lib.codec.verify;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class VerifyCodec {
    public static String encode(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP);
    }
}
