/*
 * Stand-in for the Doraemon SDK's PrefUtils (Alibaba SDK, not served): named SharedPreferences of
 * the app (the long link's "lwp" and "au_preferences" stores). A store asked for across processes
 * is the same private file here.
 */
package com.alibaba.doraemon.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.doraemon.Doraemon;

public final class PrefUtils {
    private PrefUtils() {
    }

    public static SharedPreferences getSharedPreferences(String name) {
        return getSharedPreferences(Doraemon.getContext(), name);
    }

    public static SharedPreferences getSharedPreferences(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SharedPreferences getSharedPreferences(Context context, String name, boolean multiProcess) {
        return getSharedPreferences(context, name);
    }
}
