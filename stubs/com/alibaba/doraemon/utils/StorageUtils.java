/*
 * Stand-in for the Doraemon SDK's StorageUtils (Alibaba SDK, not served): the app's directories
 * for a module's files (<base>/<module>/<name>), made when missing. External storage falls back
 * to the internal directory when there is none.
 */
package com.alibaba.doraemon.utils;

import android.content.Context;

import java.io.File;

public final class StorageUtils {
    /** What the files are; every kind lives under the same base here. */
    public enum FileType {
        OTHER
    }

    private StorageUtils() {
    }

    public static String getExternalFilesDir(Context context, String module, String name, FileType type) {
        File base = context.getExternalFilesDir(null);
        return dir(base != null ? base : context.getFilesDir(), module, name);
    }

    public static String getExternalCacheDir(Context context, String module, String name) {
        File base = context.getExternalCacheDir();
        return dir(base != null ? base : context.getCacheDir(), module, name);
    }

    public static String getInternalCacheDir(Context context, String module, String name, FileType type) {
        return dir(context.getCacheDir(), module, name);
    }

    private static String dir(File base, String module, String name) {
        File dir = new File(new File(base, module), name == null ? "" : name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
