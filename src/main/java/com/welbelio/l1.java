/*
 * Static helper with two jobs. It keeps a process-wide string cache in which the first value
 * stored for a key wins and later puts are ignored; lookups return an empty string when the key is
 * missing. It also builds a byte array once from an embedded string through p0.a, keeps it in
 * field a, and returns a slice of it whose offset and length are read from header bytes 40 to 43.
 */
package com.welbelio;

import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;

public final class l1 {

    /**
     * Initial capacity 8. The map is replaced only when it is found null during a put.
     */
    private static volatile ConcurrentHashMap<String, String> d = new ConcurrentHashMap<String, String>(8);

    /**
     * Filled on the first call to a() and reused afterwards.
     */
    static byte[] a = null;
    public static final Integer e = 1;
    public static final Integer f = 2;
    public static final Integer g = 3;
    public static final Integer h = 4;
    public static final Integer i = 5;
    public static boolean b = false;
    public static boolean c = false;

    /**
     * 获取值
     */
    public static String a(String key) {
        // Missing keys and any error caught below both yield an empty string rather than null.
        String value = "";
        try {
            synchronized (d) {
                if (null != d && d.containsKey(key)) {
                    value = d.get(key);
                }
            }
        } catch (Throwable e) {
        }
        return value;
    }

    /**
     * 存入缓存
     */
    public static void a(String key, String value) {
        try {
            // TextUtils.isEmpty is true for null as well as for an empty string, so neither a
            // blank key nor a blank value is stored.
            if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
                return;
            }
            synchronized (d) {
                if (null == d) {
                    d = new ConcurrentHashMap<String, String>(8);
                }
                // An existing entry is never overwritten: a second put for the same key is
                // dropped.
                if (!d.containsKey(key)) {
                    d.put(key, value);
                }
            }
        } catch (Throwable e) {
        }
    }

    /**
     * 解码内置数据，并按头部记录的偏移和长度截取其中一段
     */
    public static byte[] a() {
        // The embedded string is converted once; later calls skip straight to the slicing.
        if (null == a) {
            a = p0.a(
                    "ADgAJQBdABEAbgAJAHcAFQCMAEEAzQBFARIAIQEzADkBbAA9AakAoQJKATEDewAJA4QADQORABFLWVc1a2NtOXBaQzV2Y3k1VFpYSjJhV05sVFdGdVlXZGxjZz09UVoyVjBVMlZ5ZG1salpRPT1JY0dodmJtVT1VYVhCb2IyNWxjM1ZpYVc1bWJ3PT1NWTI5dExtRnVaSEp2YVdRdWFXNTBaWEp1WVd3dWRHVnNaWEJvYjI1NUxrbFVaV3hsY0dodmJua2tVM1IxWWc9PVFZMjl0TG1GdVpISnZhV1F1YVc1MFpYSnVZV3d1ZEdWc1pYQm9iMjU1TGtsUWFHOXVaVk4xWWtsdVptOGtVM1IxWWc9PUdWRkpCVGxOQlExUkpUMDVmWjJWMFJHVjJhV05sU1dRPUVZMjl0TG1GdVpISnZhV1F1YVc1MFpYSnVZV3d1ZEdWc1pYQm9iMjU1TGtsVVpXeGxjR2h2Ym5rPUlZMjl0TG1GdVpISnZhV1F1YVc1MFpYSnVZV3d1ZEdWc1pYQm9iMjU1TGtsUWFHOXVaVk4xWWtsdVptOD1FSW10bGVTSTZJaVZ6SWl3aWNHeGhkR1p2Y20waU9pSmhibVJ5YjJsa0lpd2laR2wxSWpvaUpYTWlMQ0p3YTJjaU9pSWxjeUlzSW0xdlpHVnNJam9pSlhNaUxDSmhjSEJ1WVcxbElqb2lKWE1pTENKaGNIQjJaWEp6YVc5dUlqb2lKWE1pTENKemVYTjJaWEp6YVc5dUlqb2lKWE1pTEE9PVNJbXRsZVNJNklpVnpJaXdpY0d4aGRHWnZjbTBpT2lKaGJtUnliMmxrSWl3aVpHbDFJam9pSlhNaUxDSnRZV01pT2lJbGN5SXNJblJwWkNJNklpVnpJaXdpZFcxcFpIUWlPaUlsY3lJc0ltMWhiblZtWVdOMGRYSmxJam9pSlhNaUxDSmtaWFpwWTJVaU9pSWxjeUlzSW5OcGJTSTZJaVZ6SWl3aWNHdG5Jam9pSlhNaUxDSnRiMlJsYkNJNklpVnpJaXdpWVhCd2RtVnljMmx2YmlJNklpVnpJaXdpWVhCd2JtRnRaU0k2SWlWeklpd2liMkZwWkNJNklpVnpJaXdpWVdScGRTSTZJaVZ6SWl3aWIzTmZkbVZ5SWpvaUpYTWlMQ0poWVdsa0lqb2lKWE1pSVlXbGtQUT09TWZITmxjbWxoYkQwPVFZVzVrY205cFpGOXBaQT09");
        }
        byte[] firstDatalen = new byte[4];
        System.arraycopy(a, 40, firstDatalen, 0, 4);
        // Bytes 40 and 41 form a big-endian 16-bit offset, and bytes 42 and 43 a 16-bit length.
        // For example, bytes 0x01 0x2C 0x00 0x10 give offset 300 and length 16.
        int locDatalen1 = 256 * (firstDatalen[0] & 0xff) + (firstDatalen[1] & 0xff);
        int locDatalen2 = 256 * (firstDatalen[2] & 0xff) + (firstDatalen[3] & 0xff);
        byte[] loc = new byte[locDatalen2];
        // If offset plus length runs past the end of a, arraycopy throws
        // IndexOutOfBoundsException.
        System.arraycopy(a, locDatalen1, loc, 0, locDatalen2);
        // A fresh array is returned each call, so callers can change it without altering a.
        return loc;
    }

}
