/*
 * Stand-in for the Doraemon SDK's Closeables (Alibaba SDK, not served): closes a stream and
 * ignores a failure to close it.
 */
package com.alibaba.doraemon.image.utils;

import java.io.Closeable;
import java.io.IOException;

public final class Closeables {
    private Closeables() {
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
