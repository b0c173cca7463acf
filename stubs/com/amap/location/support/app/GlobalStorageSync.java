/* Stand-in for the AMap location SDK's support layer (com.amap.location.support), which no registry serves. */
package com.amap.location.support.app;

import com.amap.location.support.AmapContext;
import com.amap.location.support.storage.KeyValueStorer;

/** The SDK's settings shared by its processes, read from the "sp_global" store. */
public final class GlobalStorageSync {
    private GlobalStorageSync() {
    }

    private static KeyValueStorer storer() {
        return AmapContext.getKeyValueStorerManager() == null ? null : AmapContext.getKeyValueStorerManager().create("sp_global");
    }

    public static boolean getBoolean(String key, boolean defValue) {
        KeyValueStorer s = storer();
        return s == null ? defValue : s.getBoolean(key, defValue);
    }

    public static String getString(String key, String defValue) {
        KeyValueStorer s = storer();
        return s == null ? defValue : s.getString(key, defValue);
    }
}
