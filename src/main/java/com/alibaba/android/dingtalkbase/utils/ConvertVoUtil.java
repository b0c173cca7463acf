/*
 * Null-tolerant conversions for value objects. The convert methods unbox wrappers to primitives
 * with a default, and the getModel methods keep wrappers but replace null with a default. The
 * string parsers return a default instead of throwing on empty or malformed text. The one-argument
 * overloads pass 0, 0.0 or false to the two-argument forms.
 */
package com.alibaba.android.dingtalkbase.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * vo转换
 */
public class ConvertVoUtil {
    public static boolean convertBoolean(Boolean b, boolean defaultValue) {
        // Unboxing happens only after the null check, which keeps a null wrapper from throwing
        // NullPointerException.
        return b == null ? defaultValue : b.booleanValue();
    }

    public static boolean convertBoolean(Boolean b) {
        return convertBoolean(b, false);
    }

    public static byte convertByte(Byte b, byte defaultValue) {
        return b == null ? defaultValue : b.byteValue();
    }

    public static byte convertByte(Byte b) {
        return convertByte(b, (byte) 0);
    }

    public static double convertDouble(Double d, double defaultValue) {
        return d == null ? defaultValue : d.doubleValue();
    }

    public static double convertDouble(Double d) {
        return convertDouble(d, 0.0d);
    }

    public static float convertFloat(Float f, float defaultValue) {
        return f == null ? defaultValue : f.floatValue();
    }

    public static float convertFloat(Float f) {
        return convertFloat(f, 0.0f);
    }

    public static int convertInteger(Integer integer, int defaultValue) {
        return integer == null ? defaultValue : integer.intValue();
    }

    public static int convertInteger(Integer integer) {
        return convertInteger(integer, 0);
    }

    public static long convertLong(Long l, long defaultValue) {
        return l == null ? defaultValue : l.longValue();
    }

    public static long convertLong(Long l) {
        return convertLong(l, 0L);
    }

    public static Boolean getModelBoolean(Boolean b, boolean defaultValue) {
        // Unlike the convert methods, the result stays boxed, so it can be stored back into a
        // wrapper-typed field and is never null.
        return b == null ? Boolean.valueOf(defaultValue) : b;
    }

    public static Boolean getModelBoolean(Boolean b) {
        return b == null ? Boolean.FALSE : b;
    }

    public static Integer getModelInteger(Integer i) {
        return i == null ? Integer.valueOf(0) : i;
    }

    public static Long getModelLong(Long l) {
        return l == null ? Long.valueOf(0L) : l;
    }

    public static boolean isInteger(String text) {
        boolean matches = false;
        if (!TextUtils.isEmpty(text)) {
            // Only ASCII digits with no sign, point or spaces match. "007" gives true and "-5"
            // gives false. "99999999999" gives true even though toInt would fall back to its
            // default for it.
            if (Pattern.compile("^[0-9]+$").matcher(text).find()) {
                matches = true;
            }
        }
        return matches;
    }

    public static boolean objectToBoolean(Object value, boolean defaultValue) {
        // Goes through the string form, so only text equal to "true" ignoring case gives true. An
        // Integer 1 becomes "1" and gives false, and a non-null value never falls back to the
        // default.
        return value == null ? defaultValue : Boolean.parseBoolean(objectToString(value, ""));
    }

    public static String objectToString(Object value, String defaultValue) {
        return value == null ? defaultValue : String.valueOf(value);
    }

    public static double toDouble(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0.0;
        }
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }

    public static float toFloat(String valueString, float defaultValue) {
        if (!TextUtils.isEmpty(valueString)) {
            try {
                // The parameter is reused as the result, so it is replaced only when parsing
                // succeeds.
                defaultValue = Float.parseFloat(valueString);
            } catch (Exception e) {
            }
        }
        return defaultValue;
    }

    public static float toFloat(String string) {
        return toFloat(string, 0.0f);
    }

    public static int toInt(String valueString, int defaultValue) {
        if (TextUtils.isEmpty(valueString)) {
            return defaultValue;
        }
        try {
            // Out-of-range text such as "2147483648", or a decimal like "12.5", throws
            // NumberFormatException; the exception is printed and the default is returned.
            return Integer.parseInt(valueString);
        } catch (Exception e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

    public static int toInteger(String valueString) {
        return toInt(valueString, 0);
    }

    public static long toLong(String valueString, long defaultValue) {
        if (TextUtils.isEmpty(valueString)) {
            return defaultValue;
        }
        try {
            return Long.parseLong(valueString);
        } catch (Exception e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

    public static long toLong(String valueString) {
        return toLong(valueString, 0L);
    }
}
