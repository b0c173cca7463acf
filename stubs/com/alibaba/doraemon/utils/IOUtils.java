// Stand-in for the Doraemon SDK's IO helpers (com.alibaba.doraemon.utils.IOUtils), as the tree
// calls them: closing a stream or reader and ignoring a failure to close.
package com.alibaba.doraemon.utils;

import java.io.Closeable;
import java.io.IOException;

public final class IOUtils {
    private IOUtils() {
    }

    /** Closes closeable (null is allowed); an IOException from close is dropped. */
    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
            // nothing left to do with a stream that will not close
        }
    }
}
