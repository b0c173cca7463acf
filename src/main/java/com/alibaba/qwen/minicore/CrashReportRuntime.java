/*
 * Starts crash reporting for the app. initialize reads the current user id from preferences and
 * passes it to DoraemonUT.initMotu with the config's channel, app key, running mode and a
 * DefaultCrashReportListener. It then sets the build id on the SendService singleton when the
 * config has one. The class keeps no state and is reached through INSTANCE.
 */
package com.alibaba.qwen.minicore;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.android.dingtalkbase.utils.ConvertVoUtil;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.impl.statistics.ut.DoraemonUT;
import com.alibaba.motu.tbrest.SendService;
import com.alibaba.qwen.minicore.motu.DefaultCrashReportListener;

final class CrashReportRuntime {
    public static final CrashReportRuntime INSTANCE = new CrashReportRuntime();
    /**
     * Sentinel used by both preference lookups when no user id is stored.
     */
    private static final long INVALID_UID = -2L;

    private CrashReportRuntime() {}

    /**
     * Tries the long under pref_key_uid first. Only if that is missing does it convert the
     * DD_CS_ANDROID_G string from au_preferences, with "-2" as the string default and INVALID_UID
     * as the conversion fallback.
     */
    private final long getCurrentUidFromPreferences(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("PreferenceUtils", Context.MODE_PRIVATE);
        long uid = sharedPreferences.getLong("pref_key_uid", INVALID_UID);
        if (uid == INVALID_UID) {
            uid = ConvertVoUtil.toLong(context.getSharedPreferences("au_preferences", Context.MODE_PRIVATE).getString("DD_CS_ANDROID_G", "-2"), INVALID_UID);
        }
        return uid;
    }

    public final void initialize(Application application, QwenMiniCoreConfig config) {
        // The uid is turned into a string by concatenation, so an unknown user is sent as "-2".
        DoraemonUT.initMotu(this.getCurrentUidFromPreferences(application) + "", config.mtlChannelId, Doraemon.getRunningMode(), config.mtlAppKey, config.mtlAppKey, false, true, new DefaultCrashReportListener());
        // A null or empty build id leaves SendService's existing buildId unchanged.
        if (!(config.mtlBuildId == null || config.mtlBuildId.length() == 0)) {
            SendService.getInstance().buildId = config.mtlBuildId;
        }
    }
}
