/*
 * Stand-in for the Doraemon SDK's byte buffer pool (not served by any registry): getBuf hands out
 * a returned buffer of at least the asked size, or a new one; returnBuf keeps up to a bounded
 * number of bytes for reuse.
 */
package com.alibaba.doraemon.utils;

import java.util.ArrayList;
import java.util.List;

public final class ByteArrayPool {
    private static final int MAX_POOLED_BYTES = 256 * 1024;
    private static final List<byte[]> sBuffers = new ArrayList<>();
    private static int sPooledBytes;

    private ByteArrayPool() {
    }

    public static synchronized byte[] getBuf(int size) {
        for (int i = 0; i < sBuffers.size(); i++) {
            byte[] buf = sBuffers.get(i);
            if (buf.length >= size) {
                sBuffers.remove(i);
                sPooledBytes -= buf.length;
                return buf;
            }
        }
        return new byte[size];
    }

    public static synchronized void returnBuf(byte[] buf) {
        if (buf == null || sPooledBytes + buf.length > MAX_POOLED_BYTES) {
            return;
        }
        for (byte[] pooled : sBuffers) {
            if (pooled == buf) {
                return;
            }
        }
        sBuffers.add(buf);
        sPooledBytes += buf.length;
    }
}
