/*
 * Stand-in for the Doraemon SDK's user-tracking helpers (not served): spm codes and the
 * URL-encoding of tracking args.
 */
package com.alibaba.doraemon.impl.statistics.ut;

import android.os.Bundle;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public final class UserTrackUtils {
    private UserTrackUtils() {
    }

    /** Args with a null or empty key cannot be sent. */
    public static boolean isArgsInvalid(Map<String, String> args) {
        if (args == null) {
            return false;
        }
        for (String key : args.keySet()) {
            if (TextUtils.isEmpty(key)) {
                return true;
            }
        }
        return false;
    }

    private static String encode(String value) {
        if (value == null) {
            return null;
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    public static Map<String, String> convertToUrlEncodedMap(Map<String, String> args) {
        if (args == null) {
            return null;
        }
        Map<String, String> encoded = new HashMap<String, String>(args.size());
        for (Map.Entry<String, String> entry : args.entrySet()) {
            encoded.put(entry.getKey(), encode(entry.getValue()));
        }
        return encoded;
    }

    /** The bundle's values as strings; a nested map (the UT map) is merged in. */
    @SuppressWarnings("unchecked")
    public static Map<String, String> convertToUrlEncodedMap(Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        Map<String, String> encoded = new HashMap<String, String>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof Map) {
                encoded.putAll(convertToUrlEncodedMap((Map<String, String>) value));
            } else if (value != null) {
                encoded.put(key, encode(String.valueOf(value)));
            }
        }
        return encoded;
    }

    /** "a.b" (the module's spm, further parts ignored) with C gives "a.b.C"; empty without a module spm. */
    public static String getSpmABCWithSpmC(String moduleSpm, String spmC) {
        String ab = spmAB(moduleSpm);
        return ab == null ? "" : ab + "." + spmC;
    }

    public static String getSpmABCDWithSpmCD(String moduleSpm, String spmC, String spmD) {
        String ab = spmAB(moduleSpm);
        return ab == null ? "" : ab + "." + spmC + "." + spmD;
    }

    private static String spmAB(String spm) {
        if (TextUtils.isEmpty(spm)) {
            return null;
        }
        String[] parts = spm.split("\\.");
        if (parts.length < 2 || parts[0].isEmpty() || parts[1].isEmpty()) {
            return null;
        }
        return parts[0] + "." + parts[1];
    }
}
