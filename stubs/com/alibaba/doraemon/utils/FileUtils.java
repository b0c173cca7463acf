// Stand-in for the Doraemon SDK's file helpers (com.alibaba.doraemon.utils.FileUtils), as the tree
// calls them: whether an upload source is a plain local path (UploadManager4) or a URI to open.
package com.alibaba.doraemon.utils;

import android.net.Uri;
import android.text.TextUtils;

public final class FileUtils {
    private FileUtils() {
    }

    /** True for a path with no URI scheme ("/sdcard/a.jpg"); "content://..." and the like are not. */
    public static boolean isLocalFile(String path) {
        return !TextUtils.isEmpty(path) && TextUtils.isEmpty(Uri.parse(path).getScheme());
    }
}
