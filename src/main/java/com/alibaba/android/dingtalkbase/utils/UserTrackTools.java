package com.alibaba.android.dingtalkbase.utils;

import android.content.Context;

/**
 * The user-tracking settings the base layers share: the app key that the statistics channel was
 * started with (QwenMiniCore's UserTrackRuntime sets it; requests that carry the app key read it).
 */
public final class UserTrackTools {
    private static volatile String sAppkey;

    private UserTrackTools() {
    }

    public static void setAppkey(String appkey) {
        sAppkey = appkey;
    }

    public static String getAppkey(Context context) {
        return sAppkey;
    }

    /** The channel id (TTID) of this build; none is set, so requests carry an empty one. */
    public static String getTTID(Context context) {
        return "";
    }
}
