package com.alibaba.android.dingtalkbase.utils;

import android.content.SharedPreferences;

import com.alibaba.doraemon.utils.PrefUtils;

import unnamed.AppConfig;

/**
 * The signed-in account's own preferences (written from AiInterpreterServiceImpl's
 * calls): strings kept in a SharedPreferences file per account id (AppConfig.accountId), so one
 * account never reads another's values.
 */
public final class PreferenceUtilsV2 {
    private PreferenceUtilsV2() {
    }

    private static SharedPreferences userPreferences() {
        return PrefUtils.getSharedPreferences("user_prefs_" + AppConfig.accountId);
    }

    /** The account's value of the key; null when none is stored. */
    public static String getUserString(String key) {
        return userPreferences().getString(key, null);
    }

    public static void setUserString(String key, String value) {
        userPreferences().edit().putString(key, value).apply();
    }
}
