/*
 * Holds static on/off switches and two string parameters, each stored under a fixed key through
 * SharedPrefsHelper. Getters read in one of three ways. Some read prefs directly on every call.
 * Some read once through getBooleanMultiProcess and then return a volatile field for the rest of
 * the process. Others go through flagCache, which putFlag and isFlagEnabled keep in step with
 * prefs. Setters for the field-cached switches write only to prefs, so a change made after the
 * first read is not seen by that getter in the same process. Several getters turn any exception
 * into false, whatever their default.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.doraemon.Doraemon;

import java.util.concurrent.ConcurrentHashMap;

public class FeatureSwitches {

    public static final String AUTH_USE_OK_HTTP_CLIENT_KEY = "auth_use_ok_http_client_pref_key";

    public static final String AUTH_FILE_FLOW_SECURITY_TRACE_KEY = "auth_file_flow_security_trace"; // 文件安全链路开关

    public static final String AUTH_NEST_MANAGER_KEY = "auth_nest_manager_pref_key";

    public static final String AUTH_DID_OPT_KEY = "auth_did_opt";

    public static final String LOGGER_UPLOAD_CHANGE_HOLMES_KEY = "logger_upload_change_holmes_opt";

    public static final String AUTH_LOGIN_REG_EXP_FIX_KEY = "auth_login_reg_exp_fix";

    public static final String AUTH_DYNAMIC_ENCRYPT_V3_KEY = "auth_dynamic_encrypt_v3_enable"; // 授权动态加密V3开关

    public static final String AUTH_COPY_PREVENTION_KEY = "auth_copy_prevention_enable";

    public static final String AUTH_LISTENER_NULL_FIXED_KEY = "pref_key_auth_listener_null_fixed";

    public static final String DID_AES_CACHE_KEY = "key_did_aes_cache_enable"; // did aes 切换开关

    public static final String OPEN_ID_GET_OPT_KEY = "key_open_id_get_opt_enable"; // openId 获取优化开关

    public static final String AUTH_STATISTIC_KEY = "key_auth_statistic_enable";

    public static final String CLOUD_VERSION_KEY = "key_cloud_version_enable"; // cloud version getting 开关

    public static final String OFFLINE_STATUS_STREAM_IM_KEY = "key_offline_status_stream_im_enable"; // 离线同步开关

    public static final String SYNC_INFO_GETTING_OPT_V2_KEY = "key_sync_info_getting_opt_v2_enable"; // 存储 sync info 方式优化

    public static final String A_TOKEN_REMOVE_NOTIFY_KEY = "key_a_token_remove_notify_enable";

    public static final String RECV_FORBID_IN_CHILD_KEY = "key_recv_forbid_in_child_enable";

    public static final String SYNC_ALARM_SAMPLE_KEY = "pref_key_sync_alarm_sample";

    public static final String SYNC_NOT_OPEN_FIXED_KEY = "pref_key_sync_not_open_fixed";

    public static final String TOKEN_REASON_NOTIFY_KEY = "key_token_reason_notify_enable";

    public static final String SWITCH_TO_BG_0403_KEY = "key_switch_to_bg_0403_enable";

    public static final String UNRELIABLE_PARAM_KEY = "key_unreliable_param_enable";

    public static final String REFRESH_TOKEN_CONTROL_KEY = "key_refresh_token_getting_control_enable"; // refresh token 获取控制开关

    public static final String UNRELIABLE_RETRY_DELAY_KEY = "key_unreliable_retry_delay_time_param";

    /**
     * Caches for the multi-process reads. Null means the value has not been read yet; once set,
     * these fields are never cleared in this class.
     */
    public static volatile Boolean cachedCloudVersion;
    public static volatile Boolean cachedDidAesCache;
    public static volatile Boolean cachedSyncInfoOptV2;
    public static volatile Boolean cachedOpenIdGetOpt;

    public static boolean isUseOkHttpClientEnabled() {
        // Plain read with default false. There is no caching and no exception handling, so a
        // failure inside the helper propagates to the caller.
        return SharedPrefsHelper.getInstance().getBoolean(AUTH_USE_OK_HTTP_CLIENT_KEY, false);
    }

    /**
     * Writes to prefs only; the getter reads prefs on every call, so the next read sees the
     * change.
     */
    public static void setUseOkHttpClientEnabled(boolean enable) {
        SharedPrefsHelper.getInstance().putBoolean(AUTH_USE_OK_HTTP_CLIENT_KEY, enable);
    }

    /**
     * In-memory copy of boolean flags, keyed by pref key. putFlag, isFlagEnabled and the sync-v2
     * switch share it; as a ConcurrentHashMap it needs no lock for get and putIfAbsent.
     */
    public static final ConcurrentHashMap<String, Boolean> flagCache = new ConcurrentHashMap<>();

    public static void setUnreliableParam(String value) {
        // The value is stored as given; nothing here parses or checks it.
        SharedPrefsHelper.getInstance().putString(UNRELIABLE_PARAM_KEY,value);
    }

    public static String getUnreliableParam() {
        return SharedPrefsHelper.getInstance().getString(UNRELIABLE_PARAM_KEY, "");
    }

    public static void setUnreliableRetryDelayTimeParam(String value) {
        SharedPrefsHelper.getInstance().putString(UNRELIABLE_RETRY_DELAY_KEY,value);
    }

    public static String getUnreliableRetryDelayTimeParam() {
        return SharedPrefsHelper.getInstance().getString(UNRELIABLE_RETRY_DELAY_KEY, "");
    }

    /**
     * Written through the plain putBoolean, while the getter reads through getBooleanMultiProcess.
     */
    public static void setRemoveNotifyEnabled(boolean enable) {
        SharedPrefsHelper.getInstance().putBoolean(A_TOKEN_REMOVE_NOTIFY_KEY, enable);
    }

    public static boolean isRemoveNotifyEnabled() {
        // Only the main process can see this switch as on; every other process gets false without
        // touching prefs.
        if (!Doraemon.isMainProcess()) {
            return false;
        }
        try {
            // Reads through the multi-process path on every call, uncached, with default false;
            // any exception also yields false.
            return SharedPrefsHelper.getInstance().getBooleanMultiProcess(A_TOKEN_REMOVE_NOTIFY_KEY, false, true);
        } catch (Exception e) {
            return false;
        }
    }

    public static void setDidOptEnabled(boolean enable) {
        SharedPrefsHelper.getInstance().putBoolean(AUTH_DID_OPT_KEY, enable);
    }

    public static boolean isDidOptEnabled() {
        try {
            // Defaults to true when unset, but an exception falls through to false after its stack
            // trace is printed.
            return SharedPrefsHelper.getInstance().getBoolean(AUTH_DID_OPT_KEY, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void setLoginRegExpFixEnabled(boolean enable) {
        SharedPrefsHelper.getInstance().putBoolean(AUTH_LOGIN_REG_EXP_FIX_KEY, enable);
    }

    public static boolean isLoginRegExpFixEnabled() {
        try {
            // Default false; the empty catch means a failure also yields false.
            boolean enable = SharedPrefsHelper.getInstance().getBoolean(AUTH_LOGIN_REG_EXP_FIX_KEY, false);
            return enable;
        } catch (Exception e) {
        }
        return false;
    }

    /** cloud version getting 开关，默认打开 */
    public static void setCloudVersionEnabled(boolean enabled) {
        // Writes to prefs only; a value that isCloudVersionEnabled has already cached stays in
        // use.
        SharedPrefsHelper.getInstance().putBoolean(CLOUD_VERSION_KEY, enabled);
    }

    public static boolean isCloudVersionEnabled() {
        try {
            // The first call reads prefs (default true) and stores the result. Later calls return
            // that stored value even after setCloudVersionEnabled writes a new one. Two threads
            // arriving at once may both read prefs; the last assignment wins.
            if (cachedCloudVersion == null) {
                cachedCloudVersion = SharedPrefsHelper.getInstance().getBooleanMultiProcess(CLOUD_VERSION_KEY, true, true);
            }
            return cachedCloudVersion;
        } catch (Exception e) {
        }
        return false;
    }

    public static void setDidAesCacheEnabled(boolean enabled) {
        SharedPrefsHelper.getInstance().putBoolean(DID_AES_CACHE_KEY, enabled);
    }

    /** did aes 切换开关，默认关闭 */
    public static boolean isDidAesCacheEnabled() {
        try {
            if (cachedDidAesCache == null) {
                // Same lazy pattern as the cloud-version switch, but the default is false.
                cachedDidAesCache = SharedPrefsHelper.getInstance().getBooleanMultiProcess(DID_AES_CACHE_KEY, false, true);
            }
            return cachedDidAesCache;
        } catch (Exception e) {
        }
        return false;
    }

    @Deprecated
    public static boolean isLegacyEnabled() {
        // Always reports true; setLegacyEnabled stores nothing, so no setting changes this result.
        return true;
    }

    @Deprecated
    public static void setLegacyEnabled(boolean enable) {
    }

    public static void putFlag(String key, boolean value) {
        // The memory cache is updated before prefs, so a concurrent isFlagEnabled in this process
        // sees the new value at once.
        flagCache.put(key, value);
        SharedPrefsHelper.getInstance().putBoolean(key, value);
    }

    /** 读取开关，优先使用内存缓存 */
    public static boolean isFlagEnabled(String key) {
        // TextUtils.isEmpty covers both null and "", so neither one reaches the map, which does
        // not accept null keys.
        if (TextUtils.isEmpty(key)) {
            return false;
        } else {
            ConcurrentHashMap<String,Boolean> map = flagCache;
            Boolean cachedValue = map.get(key);
            if (cachedValue == null) {
                cachedValue = SharedPrefsHelper.getInstance().getBoolean(key, false);
                // If another thread cached a value first, putIfAbsent returns it and that value
                // wins, so all callers agree. Example: thread A misses the cache and reads false
                // from prefs, while thread B's putFlag has already stored true; A then returns
                // true.
                Boolean existing = map.putIfAbsent(key, cachedValue);
                if (existing != null) {
                    cachedValue = existing;
                }
            }
            return cachedValue.booleanValue();
        }
    }

    public static void setAuthStatisticEnabled(boolean enable) {
        // Goes through putFlag and isFlagEnabled, so the value is cached in memory and defaults to
        // false when it was never set.
        putFlag(AUTH_STATISTIC_KEY, enable);
    }

    public static boolean isAuthStatisticEnabled() {
        return isFlagEnabled(AUTH_STATISTIC_KEY);
    }

    public static void setCopyPreventionEnabled(boolean enable) {
        putFlag(AUTH_COPY_PREVENTION_KEY, enable);
    }

    public static boolean isCopyPreventionEnabled() {
        return isFlagEnabled(AUTH_COPY_PREVENTION_KEY);
    }

    public static void setDynamicEncryptV3Enabled(boolean enabled) {
        putFlag(AUTH_DYNAMIC_ENCRYPT_V3_KEY, enabled);
    }

    /** 授权动态加密V3开关，默认关闭 */
    public static boolean isDynamicEncryptV3Enabled() {
        return isFlagEnabled(AUTH_DYNAMIC_ENCRYPT_V3_KEY);
    }

    public static void setFileFlowSecurityTraceEnabled(boolean enable) {
        SharedPrefsHelper.getInstance().putBoolean(AUTH_FILE_FLOW_SECURITY_TRACE_KEY, enable);
    }

    public static boolean isFileFlowSecurityTraceEnabled() {
        try {
            // Default true. Unlike most switches here, an exception returns false inside the
            // catch, after the stack trace is printed.
            boolean enable = SharedPrefsHelper.getInstance().getBoolean(AUTH_FILE_FLOW_SECURITY_TRACE_KEY, true);
            return enable;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void setOpenIdGetOptEnabled(boolean enabled) {
        SharedPrefsHelper.getInstance().putBoolean(FeatureSwitches.OPEN_ID_GET_OPT_KEY, enabled);
    }

    /** openId 获取优化开关，默认打开 */
    public static boolean isOpenIdGetOptEnabled() {
        try {
            if (cachedOpenIdGetOpt == null) {
                // Lazy cached read like the cloud-version switch, with default true.
                cachedOpenIdGetOpt = SharedPrefsHelper.getInstance().getBooleanMultiProcess(FeatureSwitches.OPEN_ID_GET_OPT_KEY, true, true);
            }
            return cachedOpenIdGetOpt;
        } catch (Exception e) {

        }
        return false;
    }

    public static void setRecvForbidInChildEnabled(boolean enabled) {
        SharedPrefsHelper.getInstance().putBoolean(FeatureSwitches.RECV_FORBID_IN_CHILD_KEY, enabled);
    }

    public static boolean isRecvForbidInChildEnabled() {
        // Mirror of isRemoveNotifyEnabled. The main process always gets false; only other
        // processes read the pref, with default false.
        if (Doraemon.isMainProcess()) {
            return false;
        }
        try {
            return SharedPrefsHelper.getInstance().getBooleanMultiProcess(FeatureSwitches.RECV_FORBID_IN_CHILD_KEY, false, true);
        } catch (Exception e) {
            // ignore
        }
        return false;
    }

    /** 存储 sync info 方式优化开关，默认关闭 */
    public static void setSyncInfoOptV2Enabled(boolean enabled) {
        SharedPrefsHelper.getInstance().putBoolean(SYNC_INFO_GETTING_OPT_V2_KEY, enabled);
    }

    public static boolean isSyncInfoOptV2Enabled() {
        try {
            if (cachedSyncInfoOptV2 == null) {
                // Cached on first read, default false. This value also decides whether
                // setSyncV2Enabled and setLastTimeSyncV2Enabled copy their value into the
                // multi-process flag.
                cachedSyncInfoOptV2 = SharedPrefsHelper.getInstance().getBooleanMultiProcess(SYNC_INFO_GETTING_OPT_V2_KEY, false, true);
            }
            return cachedSyncInfoOptV2;
        } catch (Exception ignore) {
        }
        return false;
    }

    public static void setSyncV2Enabled(boolean enabled) {
        // Written only to flagCache, not to prefs, so it lasts for this process. When the
        // sync-info optimisation is on, the value is also persisted under the multi-process key.
        flagCache.put("enabled_sync_v2", enabled);
        if (isSyncInfoOptV2Enabled()) {
            setSyncV2MultiEnabled(enabled);
        }
    }

    public static boolean isSyncV2Enabled() {
        // The openId is read only for the log line below.
        long openId = AccountSession.AppInfoHolder.getInstance().getOpenId();
        ConcurrentHashMap<String, Boolean> flags = flagCache;
        Boolean result = flags.get("enabled_sync_v2");
        if (result == null) {
            // On a cache miss the pref is read with default true. putIfAbsent lets a value stored
            // meanwhile by setSyncV2Enabled win.
            result = SharedPrefsHelper.getInstance().getBoolean("enabled_sync_v2", true);
            Boolean existing = flags.putIfAbsent("enabled_sync_v2", result);
            if (existing != null) {
                result = existing;
            }
        }
        // Every call logs the openId and the result, whether it came from the cache or not.
        TraceUploader.logSyncV2("Switch", "openId:", openId, ", switch:", result);
        return result.booleanValue();
    }

    public static void setSyncV2MultiEnabled(boolean enabled) {
        SharedPrefsHelper.getInstance().putBoolean("enabled_sync_v2_multi", enabled);
    }

    public static boolean isSyncV2MultiEnabled() {
        // Read through the multi-process path on every call with default true; not cached.
        boolean result = SharedPrefsHelper.getInstance().getBooleanMultiProcess("enabled_sync_v2_multi", true, true);
        return result;
    }

    public static void setLastTimeSyncV2Enabled(boolean enabled) {
        // Persisted in prefs first. The multi-process copy is updated only when
        // isSyncInfoOptV2Enabled returns true at this moment.
        SharedPrefsHelper.getInstance().putBoolean("enabled_last_time_sync_v2", enabled);
        if (isSyncInfoOptV2Enabled()) {
            setSyncV2MultiEnabled(enabled);
        }
    }

    public static boolean isLastTimeSyncV2Enabled() {
        // Default false. SyncHelper.updateSyncV1FromV2 acts only when this is true, and clears it
        // after a successful copy.
        return SharedPrefsHelper.getInstance().getBoolean("enabled_last_time_sync_v2", false);
    }

    public static void setLoggerUploadChangeHolmesEnabled(boolean enabled) {
        SharedPrefsHelper.getInstance().putBoolean(LOGGER_UPLOAD_CHANGE_HOLMES_KEY, enabled);
    }

    public static boolean isLoggerUploadChangeHolmesDisabled() {
        // Plain negation, so a read failure (false) makes this report true.
        return !isLoggerUploadChangeHolmesEnabled();
    }

    public static boolean isLoggerUploadChangeHolmesEnabled() {
        try {
            boolean enable = SharedPrefsHelper.getInstance().getBoolean(LOGGER_UPLOAD_CHANGE_HOLMES_KEY, false);
            return enable;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void setUnusedSwitch1(boolean enable) {
    }

    public static void setUnusedSwitch2(boolean enable) {
    }

    public static void setUnusedSwitch3(boolean enable) {
    }

    /** 切后台 0403 监听，默认关闭 */
    public static void setSwitchToBg0403Enabled(boolean enable) {
        SharedPrefsHelper.getInstance().putBoolean(FeatureSwitches.SWITCH_TO_BG_0403_KEY, enable);
    }

    public static boolean isSwitchToBg0403Enabled() {
        try {
            // Default false; failures also read as false.
            boolean enable = SharedPrefsHelper.getInstance().getBoolean(FeatureSwitches.SWITCH_TO_BG_0403_KEY, false);
            return enable;
        } catch (Exception e) {
        }
        return false;
    }

    public static void setSyncNotOpenFixed(boolean enable) {
        SharedPrefsHelper.getInstance().putBoolean(FeatureSwitches.SYNC_NOT_OPEN_FIXED_KEY, enable);
    }

    public static boolean isSyncNotOpenFixed() {
        // Uncached, default false, no exception handling.
        return SharedPrefsHelper.getInstance().getBoolean(FeatureSwitches.SYNC_NOT_OPEN_FIXED_KEY, false);
    }

    public static void setSyncAlarmSampleEnabled(boolean enable) {
        SharedPrefsHelper.getInstance().putBoolean(FeatureSwitches.SYNC_ALARM_SAMPLE_KEY, enable);
    }

    public static boolean isSyncAlarmSampleEnabled() {
        // One of the few plain reads here whose default is true.
        return SharedPrefsHelper.getInstance().getBoolean(FeatureSwitches.SYNC_ALARM_SAMPLE_KEY, true);
    }

    public static void setRefreshTokenControlEnabled(boolean enable) {
        SharedPrefsHelper.getInstance().putBoolean(FeatureSwitches.REFRESH_TOKEN_CONTROL_KEY, enable);
    }

    public static boolean isRefreshTokenControlEnabled() {
        // Uncached read, default false; any exception propagates.
        return SharedPrefsHelper.getInstance().getBoolean(FeatureSwitches.REFRESH_TOKEN_CONTROL_KEY, false);
    }

    public static void setTokenReasonNotifyEnabled(boolean enable) {
        SharedPrefsHelper.getInstance().putBoolean(FeatureSwitches.TOKEN_REASON_NOTIFY_KEY, enable);
    }

    public static boolean isTokenReasonNotifyEnabled() {
        // Uncached read, default false; any exception propagates.
        return SharedPrefsHelper.getInstance().getBoolean(FeatureSwitches.TOKEN_REASON_NOTIFY_KEY, false);
    }
}
