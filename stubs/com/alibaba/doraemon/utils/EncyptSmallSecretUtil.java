/*
 * Stand-in for the Doraemon SDK's small-secret helper (not served), which hides a file path in a
 * log line. The SDK's secret is not had, so the stand-in writes the text's SHA-256 in Base64: the
 * same path gives the same mark and none can be read back. Null gives null.
 */
package com.alibaba.doraemon.utils;

import android.util.Base64;

import java.security.MessageDigest;

public final class EncyptSmallSecretUtil {
    private EncyptSmallSecretUtil() {
    }

    public static String encryptAndBase64(String text) {
        if (text == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes("UTF-8"));
            return Base64.encodeToString(digest, Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }
}
