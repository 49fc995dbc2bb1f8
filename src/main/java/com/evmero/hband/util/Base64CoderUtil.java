package com.evmero.hband.util;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Base64 of the server's access token; the app sends it as "token " + encode(accessToken) in
 * the Authorization header.
 */
public class Base64CoderUtil {

    /**
     * Standard Base64 of the UTF-8 bytes, on one line (no line breaks, which a header may not
     * hold). "" for an empty string.
     */
    public static String encode(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        return Base64.encodeToString(str.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
