// Stand-in for the DingTalk base library's UserTrackTools (not served by any registry): holds the
// user-tracking app key and channel id (TTID) that the app sets, and hands them back.
package com.alibaba.android.dingtalkbase.utils;

public final class UserTrackTools {
    private static volatile String appKey = "";
    private static volatile String ttid = "";

    private UserTrackTools() {
    }

    public static void setAppkey(String key) {
        appKey = key == null ? "" : key;
    }

    public static String getAppkey() {
        return appKey;
    }

    public static void setTTID(String value) {
        ttid = value == null ? "" : value;
    }

    public static String getTTID() {
        return ttid;
    }
}
