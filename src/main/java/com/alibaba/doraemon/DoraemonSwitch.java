/*
 * Central static switchboard that answers feature, logging, network, image and audio toggles for
 * the library by delegating to one pluggable IDoraemonSwitchProvider installed through
 * setDoraemonSwitchProvider. Every query falls back to a fixed default when no provider is
 * installed, so the class can be used before setup. Many getters cache their first answer in a
 * volatile field using double-checked locking on the class object, after which the provider is not
 * asked again. Installing the provider before the first query therefore matters, because an early
 * call can pin a default for the rest of the process. Other getters ask the provider on each call
 * or combine a versioned key with a newer version or a pre-login variant, and several methods
 * forward statistics, alarms and library loading, with some swallowing provider errors and alarm
 * rethrowing them unless the running mode is 4.
 */
package com.alibaba.doraemon;

import android.media.MediaRecorder;
import android.os.Build;
import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import unnamed.MediaId;

public class DoraemonSwitch {
    /**
     * Set only through setDebugLogEnable; when true it short-circuits isDebugLogEnable() ahead of
     * both the cached value and the provider.
     */
    private static volatile boolean isDebugLogEnable = false;
    /**
     * For the lazily filled Boolean, Integer and String fields in this class, null means the
     * provider has not been asked yet; once filled, the getter returns the stored value. volatile
     * lets threads that skip the synchronized block see the filled value.
     */
    private static volatile Boolean mDebugLogOpenEnable;
    private static volatile Boolean mPrintMoreDoraemonLog;

    private static volatile Boolean isReqeustQueueOptEnable;

    private static volatile Boolean isGetAuthMediaUrlCaseQuery;

    private static volatile Boolean mRequestResponseOptEnable;
    private static volatile Boolean mIsTraceFLExecutorMultiple;
    private static volatile Boolean mIsEnableTraceFLHandleThread;
    private static volatile Boolean sIsFLDelayCloseOptEnable;
    private static volatile Boolean mRequestOptEnable;
    private static volatile Boolean mThreadTaskOptEnable;
    private static volatile Boolean mAudioRecorderCommonEnable;
    private static volatile Boolean mAudioRecordFileCreateOptEnable;
    private static volatile  Boolean mAudioMagicianResetOptEnable;
    private static volatile Boolean sDispatcherOptEnable;

    private static volatile Boolean sSupportAvif;

    private static volatile Boolean sMultiProcessSpOpt;

    /**
     * Cached audio source id, filled from the provider only when it reports 0 or more, otherwise
     * MediaRecorder.AudioSource.MIC.
     */
    private static volatile Integer sRecordingAudioSource;

    /**
     * Cached amplitude threshold; a provider value of 0 or less, or no provider, is replaced by
     * 200.
     */
    private static volatile Integer sAmplitudeThresholdValue;

    private static volatile Integer mDiskCacheExtendTimes;

    private static volatile Boolean sCheckFileLimitAsyc;

    private static volatile Boolean mHttpRequestAppendQueryParamForDingtalk;
    private static volatile Boolean sModifyTraceThreadPriority;

    private static volatile Boolean sIsEnableInternalImageCache;

    private static volatile Boolean sIsLoggerWriteBufferOpt;

    private static volatile Boolean sTrackMaxAmplitudeEnable;

    private static volatile Boolean sTraceLockOpt;

    private static final ReentrantLock sFLDelayCloseOptEnableLock = new ReentrantLock();

    private static volatile String sLogSelector;

    private static volatile Boolean sTraceCategoryMap6Enable;

    private static volatile Boolean sTraceCategoryMap7Enable;

    private static volatile String sTraceCategoryMapAllConfig;

    private static volatile  Boolean sIsHostSettingSwitchDisabled;

    private static volatile Boolean sTraceFileLimitEnable;

    /**
     * The single backing provider that every delegating method checks for null. Replacing it does
     * not reset values the lazy getters have already cached.
     */
    private static volatile IDoraemonSwitchProvider sSwitchProvider;

    /**
     * The three MMKV flags are plain process-wide booleans set only through their setters, never
     * from the provider; checking and main-SP replacement only count while double write is on.
     */
    private static volatile boolean sEnableMMKVSpDoubleWrite = false;
    private static volatile boolean sEnableMMKVSpChecking = false;
    private static volatile boolean sEnableMMKVReplaceMainSp = false;

    /**
     * Forwards only when a provider is set; provider exceptions are not caught here, unlike
     * audioReportEmas and commitRateFail.
     */
    public static void sendRiskToEmas(String eventId, Throwable ex) {
        if (sSwitchProvider != null) {
            sSwitchProvider.sendRiskExceptionToEmas(eventId, ex);
        }
    }

    /**
     * Dropped silently when no provider is set or when action or arg is null or empty; the two
     * maps are passed on as given.
     */
    public static void safeStatistic(String action, String arg, Map<String, String> strs, Map<String, Double> doubles) {
        if (sSwitchProvider != null && !TextUtils.isEmpty(action) && !TextUtils.isEmpty(arg)) {
            sSwitchProvider.safeStatistic(action, arg, strs, doubles);
        }
    }

    /**
     * Any Throwable from the provider, Errors included, is swallowed, so a failing report does not
     * reach the caller.
     */
    public static void audioReportEmas(int bizType, String result) {
        try {
            if (sSwitchProvider != null) {
                sSwitchProvider.audioReportEmas(bizType, result);
            }
        } catch (Throwable ex) {

        }
    }

    /**
     * Same swallow-everything rule as audioReportEmas; with no provider the call does nothing.
     */
    public static void commitRateFail(String moduleName, String monitorName, String errorCode, String errorMsg) {
        try {
            if (sSwitchProvider != null) {
                sSwitchProvider.commitRateFail(moduleName, monitorName, errorCode, errorMsg);
            }
        } catch (Throwable e) {
        }
    }

    /**
     * The first caller's cacheFolderName decides the value for every folder afterwards. The value
     * defaults to 1 and is stored once the provider has been asked. If the provider throws, 1 is
     * cached and later calls return it.
     */
    public static int getCacheSizeExtendTimes(String cacheFolderName) {
        // The fast path reads the volatile field without locking; only first callers race into the
        // synchronized block, where the second null check stops a repeat query. If the provider
        // throws, the finally still stores 1, but the exception itself propagates to that first
        // caller.
        if (mDiskCacheExtendTimes == null) {
            synchronized (DoraemonSwitch.class) {
                if (mDiskCacheExtendTimes == null) {
                    int extendTimes = 1;
                    try {
                        if (sSwitchProvider != null) {
                            extendTimes = sSwitchProvider.getCacheSizeExtendTimes(cacheFolderName);
                        }
                    } finally {
                        mDiskCacheExtendTimes = extendTimes;
                    }
                }
            }
        }
        return mDiskCacheExtendTimes;
    }

    public static String audioSourceMicBlacklist() {
        // An empty string comes back when no provider is set or the provider throws, through
        // getStringSwitchValue.
        return getStringSwitchValue("general", "audio_source_mic_blacklist_android", "", true);
    }

    public static boolean isAudioDownloadOggFirst() {
        // The key is a disable switch, so the result is inverted: with no provider the default
        // false yields true, and OGG-first stays on unless the key is set.
        return !getBooleanSwitchValue("general", "audio_download_ogg_first_disable_android", false, true);
    }

    public static boolean isHttpRequestAppendQueryForDingtalk() {
        if (mHttpRequestAppendQueryParamForDingtalk == null) {
            synchronized (DoraemonSwitch.class) {
                if (mHttpRequestAppendQueryParamForDingtalk == null) {
                    // Cached once; false if no provider was installed at the first call, and it
                    // stays false even after a provider is installed later.
                    mHttpRequestAppendQueryParamForDingtalk = sSwitchProvider != null && sSwitchProvider.isHttpRequestAppendQueryParamForDingtalk();
                }
            }
        }
        return mHttpRequestAppendQueryParamForDingtalk;
    }

    public static boolean isDebugLogEnable() {
        // A manual setDebugLogEnable(true) wins over everything and bypasses the cache; turning it
        // back off falls through to the cached or provider value.
        if (isDebugLogEnable) {
            return true;
        }
        if (mDebugLogOpenEnable == null) {
            synchronized (DoraemonSwitch.class) {
                // setDebugLogOpenEnable writes this field directly, so a value set there before
                // the first call means the provider is never asked.
                if (mDebugLogOpenEnable == null) {
                    mDebugLogOpenEnable = sSwitchProvider != null && sSwitchProvider.isDebugLogEnable();
                }
            }
        }
        return mDebugLogOpenEnable;
    }

    public static void setDebugLogOpenEnable(boolean enable){
        // Overwrites any cached provider answer for all later isDebugLogEnable calls that the
        // manual flag does not short-circuit.
        mDebugLogOpenEnable = enable;
    }

    public static void setPrintMoreDoraemonLog(boolean printMoreDoraemonLog) {
        // Writes the cache directly, so a value set here before the first isPrintMoreDoraemonLog
        // call keeps the provider from being asked at all.
        mPrintMoreDoraemonLog = printMoreDoraemonLog;
    }

    public static boolean isPrintMoreDoraemonLog() {
        if(mPrintMoreDoraemonLog == null){
            synchronized (DoraemonSwitch.class) {
                if (mPrintMoreDoraemonLog == null) {
                    mPrintMoreDoraemonLog = sSwitchProvider != null && sSwitchProvider.isPrintMoreDoraemonLog();
                }
            }
        }
        return mPrintMoreDoraemonLog;
    }

    public static boolean isFeatureOpen(String sectionName, String featureName, boolean defVal) {
        // Not cached and not guarded: each call goes to the provider, and any provider exception
        // reaches the caller. With no provider defVal is returned unchanged, which is why the
        // wrapper methods below choose their defaults per key.
        if (sSwitchProvider == null)
            return defVal;
        else
            return sSwitchProvider.isFeatureOpen(sectionName, featureName, defVal);
    }


    public static boolean ignoreHttpErrorRetryWhenCancel() {
        return sSwitchProvider != null && sSwitchProvider.isIgnoreHttpErrorRetryWhenCancelFeatureOpen();
    }


    public static void setDoraemonSwitchProvider(IDoraemonSwitchProvider switchProvider) {
        // Not synchronized with the lazy getters; values they cached before this call are kept, so
        // switches read before installation stay at their defaults.
        sSwitchProvider = switchProvider;
    }


    public static void setDebugLogEnable(boolean enable) {
        isDebugLogEnable = enable;
    }

    public static void registerConfigChangeListener(String configForm, String configKey,
                                                     IDoraemonSwitchProvider.ConfigSwitchListener listener) {
        // With no provider the registration is dropped; nothing here keeps it for a provider
        // installed later.
        if (sSwitchProvider != null) {
            sSwitchProvider.registerConfigSwitchListener(configForm, configKey, listener);
        }
    }

    public static boolean modifyTraceThreadPriority() {
        if (sModifyTraceThreadPriority == null) {
            synchronized (DoraemonSwitch.class) {
                if (sModifyTraceThreadPriority == null) {
                    sModifyTraceThreadPriority = sSwitchProvider != null && sSwitchProvider.modifyTraceThreadPriority();
                }
            }
        }
        return sModifyTraceThreadPriority;
    }

    public static boolean isPicTimeOutTraceEnabled() {
        // Constant result; the provider is never consulted.
        return false;
    }
    public static boolean isFixCacheArtifact() {
        return sSwitchProvider != null && sSwitchProvider.isFixCacheArtifact();
    }

    public static boolean fixImageCacheReadFail() {
        // With no provider this is true, since the default passed along is true.
        return isFeatureOpen("general","fix_image_cache_read_fail",true);
    }

    public static boolean fixTrackBindViewNotForeGround() {
        return isFeatureOpen("general", "fix_bind_view_not_foreground_android", true);
    }

    public static boolean isTrackBindViewNotForeGround() {
        return isFeatureOpen("general", "track_bind_view_not_foreground_android", true);
    }

    public static boolean trackMaxAmplitudeEnable() {
        if (sTrackMaxAmplitudeEnable == null) {
            synchronized (DoraemonSwitch.class) {
                if (sTrackMaxAmplitudeEnable == null) {
                    sTrackMaxAmplitudeEnable = sSwitchProvider != null && sSwitchProvider.trackMaxAmplitudeEnable();
                }
            }
        }
        return sTrackMaxAmplitudeEnable;
    }

    public static boolean isLoggerWriteBufferOpt() {
        if (sIsLoggerWriteBufferOpt == null) {
            synchronized (DoraemonSwitch.class) {
                if (sIsLoggerWriteBufferOpt == null) {
                    // Unlike the lazy flags built with &&, this one defaults to true without a
                    // provider because of the ||, so the optimisation stays on until a provider
                    // turns it off.
                    sIsLoggerWriteBufferOpt = sSwitchProvider == null || sSwitchProvider.isLoggerWriteBufferOpt();
                }
            }
        }
        return sIsLoggerWriteBufferOpt;
    }

    public static boolean isEnableInternalImageCache() {
        if (sIsEnableInternalImageCache == null) {
            synchronized (DoraemonSwitch.class) {
                if (sIsEnableInternalImageCache == null) {
                    // Same true-without-provider default as isLoggerWriteBufferOpt, cached after
                    // the first call.
                    sIsEnableInternalImageCache = sSwitchProvider == null || sSwitchProvider.isEnableInternalImageCache();
                }
            }
        }
        return sIsEnableInternalImageCache;
    }

    public static boolean checkDuplicateBitmapReference() {
        // The default passed on is true for any running mode other than 4 and false in mode 4;
        // with no provider that default is the result.
        return isFeatureOpen( "general","check_duplicate_bitmap_android",  Doraemon.getRunningMode() != 4);
    }

    public static boolean bitmapReferencePoolOpt() {
        // Either key enables the pool. Because the second key defaults to true, the result is true
        // whenever no provider is set, whatever the running mode. isAutoDetachOpt, isAliOssUrlOpt,
        // isRequestCancelOpt and isReferenceOpt follow the same two-key pattern.
        return isFeatureOpen( "general","bitmap_reference_pool_opt_android",  Doraemon.getRunningMode() != 4) || isFeatureOpen( "general","bitmap_reference_pool_v2_opt_android",  true);
    }

    public static boolean checkDuplicateBitmapV2Reference() {
        return isFeatureOpen( "general","check_duplicate_bitmap_v2_android",  Doraemon.getRunningMode() != 4);
    }

    public static boolean isTrackRecycleDuplicate() {
        return isFeatureOpen("general", "track_recycle_duplicate_android", Doraemon.getRunningMode() != 4);
    }

    public static boolean isAutoDetachOpt() {
        return isFeatureOpen("general","auto_detach_android",  Doraemon.getRunningMode() != 4) || isFeatureOpen("general","auto_detach_v2_android",true);
    }

    public static boolean isAliOssUrlOpt() {
        return isFeatureOpen("general","ali_doc_oss_opt_v3_android",  Doraemon.getRunningMode() != 4) || isFeatureOpen("general","ali_doc_oss_opt_v4_android",  true);
    }

    public static boolean isThumbUriCacheValidOpt() {
        return isFeatureOpen("general", "thumb_uri_cache_valid_opt_android", Doraemon.getRunningMode() != 4);
    }

    public static boolean thumbUriCacheOpt() {
        return isFeatureOpen("general", "thumb_uri_cache_opt_android", true);
    }

    public static boolean isAutomaticMkdirWhenGetPath() {
        if(sSwitchProvider != null){
            return sSwitchProvider.isAutomaticMkdirWhenGetPath();
        }
        return  false;
    }

    public static boolean isVideoThumbOpt() {
        // The three ROM checks come first and short-circuit, so the all-brand feature switch is
        // read only on other devices.
        return RomUtils.isXiaomiRom()
                || RomUtils.isVivoRom()
                || RomUtils.isRedmiRom()
                || isVideoThumbAllBrandOpt();
    }

    private static boolean isVideoThumbAllBrandOpt() {
        return isFeatureOpen("general", "video_thumb_opt_all_brand_v2_android", false);
    }

    public static boolean isShowMediaDebugMark() {
        if(sSwitchProvider != null){
            return sSwitchProvider.isShowMediaDebugMark();
        }
        return  false;
    }


    public static boolean getBooleanConfig(int configKeyResId, boolean defaultValue) {
        // Reads a string resource through Doraemon.getContext(), so a context must already be set.
        // The comparison ignores case: "TRUE" gives true, while "yes" or an empty string falls
        // back to defaultValue.
        String configString = Doraemon.getContext().getString(configKeyResId);
        if ("true".equalsIgnoreCase(configString)) {
            return true;
        } else if ("false".equalsIgnoreCase(configString)) {
            return false;
        } else {
            return defaultValue;
        }
    }

    public static boolean getBooleanSwitchValue(String configForm, String configKey, boolean defaultValue,
                                                boolean isForThisProcess) {
        // Any provider Throwable is swallowed and the caller gets defaultValue, the same value
        // used when no provider is set.
        try {
            if (sSwitchProvider != null) {
                return sSwitchProvider.getBooleanSwitchValue(configForm, configKey, defaultValue, isForThisProcess);
            }
        } catch (Throwable e) {

        }

        return defaultValue;
    }

    public static boolean isFeatureOpenPreLogin(String sectionName, String featureName, boolean defVal, boolean defaultPreLoginValue) {
        // With no provider the plain default is returned and defaultPreLoginValue is ignored; a
        // provider receives both.
        if (sSwitchProvider == null)
            return defVal;
        else
            return sSwitchProvider.isFeatureOpenPreLogin(sectionName, featureName, defVal, defaultPreLoginValue);
    }

    public static boolean isFeatureEnableForRequest(String sectionName, String featureName, boolean defVal) {
        // Either the normal key or its pre-login twin can turn the feature on. For featureName
        // "request_x" the second check reads "pre_login_request_x" with a pre-login default of
        // false; with no provider both calls return defVal, so the result equals defVal.
        return isFeatureOpen(sectionName, featureName, defVal) || (isFeatureOpenPreLogin(sectionName, "pre_login_" + featureName, defVal, false));
    }

    /**
     * The pre-login key here has its own name instead of the pre_login_ prefix built by
     * isFeatureEnableForRequest; both defaults are false, so with no provider the result is false.
     */
    public static boolean isOkHttpEnable() {
        return isFeatureOpen( "general","http_sending_by_okhttp_v5_android", false)
                || isFeatureOpenPreLogin( "general","http_sending_by_okhttp_pre_login_v2_android", false, false);
    }

    public static boolean forceSatelliteNetwork() {
        return isFeatureOpen("general", "force_satellite_network_android", false);
    }

    public static boolean isDownloadEnableWhenSatelliteNetwork() {
        return isFeatureOpen("general", "download_enable_when_satellite_network_android", false);
    }

    public static boolean satelliteNetworkOptEnable() {
        return isFeatureOpen("general", "satellite_network_opt_enable_v2_android", false);
    }

    public static boolean dnsCacheTtlMax() {
        return isFeatureOpen("general", "request_dns_cache_ttl_max_android", false);
    }

    public static boolean gaeaDnsEnable() {
        return isFeatureEnableForRequest("general", "request_gaea_dns_enable_android", false);
    }

    public static boolean isRequestChainEnable() {
        // An enabled OkHttp path implies the request chain, so the chain keys are only read when
        // OkHttp is off.
        if(isOkHttpEnable()){
            return true;
        }
        return isFeatureOpen( "general","request_chain_enable_v3_android", false)
                || isFeatureOpenPreLogin( "general","request_chain_enable_pre_login_android", false, false);
    }



    public static long getGaeaDnsTimeout(long defaultValue) {
        // The default is sent as a string so the no-provider path parses back to the same number.
        // A non-numeric, empty or out-of-range value makes parseLong throw and the default is
        // kept: with default 3000, "1500" returns 1500 and "abc" returns 3000.
        String timeout = DoraemonSwitch.getAbKeyString("general", "request_gaea_dns_timeout_android", String.valueOf(defaultValue));
        long convertedTimeout = defaultValue;
        try {
            convertedTimeout = Long.parseLong(timeout);
        } catch (Throwable e) {
            // ignored
        }
        return convertedTimeout;
    }

    public static String getRealmPictureReduceUrl() {
        return getAbKeyString("general", "realm_and_enable_picture_reduce_url",
                "https://media.example/picture_reduce.png_720x720g.jpg");
    }

    /**
     * Returns the AB value for the given experiment and key.
     *
     * @param experimentCode AB test code
     * @param abKey          AB key
     * @param defaultValue   value used when no provider is set
     */
    public static String getAbKeyString(String experimentCode, String abKey, String defaultValue) {
        return sSwitchProvider == null ? defaultValue : sSwitchProvider.getABKeyString(experimentCode, abKey, defaultValue);
    }

    public static IDoraemonSwitchProvider.IUnifyAlarm getUnifyAlarm(String configForm) {
        // Callers must handle null, which is returned whenever no provider is set.
        return sSwitchProvider != null ? sSwitchProvider.getUnifyAlarm(configForm) : null;
    }

    public static boolean isAddCookieHeader() {
        return isFeatureEnableForRequest("general", "request_add_cookie_header_v2_android", true);
    }


    public static boolean isMemoryCacheUseSoftOpt() {
        return isFeatureOpen("general","gray_memory_cache_use_soft_android", true);
    }

    public static boolean isMemoryOverflowGcOpt() {
        return isFeatureOpen("general","memory_overflow_gc_opt_android", true);
    }

    public static boolean isGrayLoadDrawableGifOpt() {
        return isFeatureOpen("general","load_drawable_gif_opt_v1_android", true);
    }

    public static boolean enableReleaseCrashNotify() {
        // Off unless the provider turns it on, since the default is false.
        return isFeatureOpen("general", "doraemon_thread_report_android", false);
    }

    public static boolean doraemonThreadLaunchFriendly() {
        return isFeatureOpen("general", "doraemon_thread_launch_friendly_v2_android", false);
    }

    public static boolean isRequestResponseOptEnable() {
        if(mRequestResponseOptEnable == null){
            synchronized (DoraemonSwitch.class) {
                if (mRequestResponseOptEnable == null) {
                    mRequestResponseOptEnable = sSwitchProvider != null && sSwitchProvider.isRequestResponseOptEnable();
                }
            }
        }
        return mRequestResponseOptEnable;
    }

    public static boolean isUrlDegradeOpt() {
        // Defaults to true, so the URL degrade path is on without a provider.
        return DoraemonSwitch.isFeatureOpen("general", "url_degrade_opt_android", true);

    }

    public static boolean isNewHost4UTEnable() {
        return sSwitchProvider != null && sSwitchProvider.isNewHost4UTEnable();
    }
    public static boolean isNewHost4CrashReporterEnable() {
        return sSwitchProvider != null && sSwitchProvider.isNewHost4CrashReporterEnable();
    }

    public static boolean configNewUrl4UTEnable() {
        return sSwitchProvider != null && sSwitchProvider.configNewUrl4UTEnable();
    }

    public static boolean appendPortToHost() {
        return sSwitchProvider != null && sSwitchProvider.appendPortToHost();
    }

    public static boolean isSupportLargeWidthBitmap(){
        return sSwitchProvider != null && sSwitchProvider.isSupportLargeWidthBitmap();
    }

    public static void logMultiMediaCost(String item, long cost) {
        // Null or empty item names are dropped before reaching the provider.
        if(!TextUtils.isEmpty(item) && sSwitchProvider != null){
            sSwitchProvider.logCost(item,cost);
        }
    }

    public static boolean isPicHugeDownloadAsync() {
        try {
            // Any provider Throwable is swallowed and reported as false.
            return sSwitchProvider != null && sSwitchProvider.isPicHugeDownLoadAsyncEnable();
        } catch (Throwable e) {
        }
        return false;
    }

    public static boolean isSmallImageAsync() {
        return sSwitchProvider != null && sSwitchProvider.isSmallImageAsync();
    }

    public static boolean isSupportSuperLongImageOpt() {
        try {
            return sSwitchProvider != null && sSwitchProvider.isSupportSuperLongImageOpt();
        } catch (Throwable e) {
            // ignore
        }
        return false;
    }

    public static boolean isNetworkSpeedSettingOpen() {
        return sSwitchProvider !=null && sSwitchProvider.isNetworkSmartSpeedSettingOpen();
    }

    public static void robotAlarm(String arg, Map<String, String> params, int sampleRate) {
        try {
            if (sSwitchProvider != null) {
                sSwitchProvider.robotAlarm(arg, params, sampleRate);
            }
        } catch (Throwable e) {
            // ignored
        }
    }

    public static boolean requestFlowControlEnable() {
        return isFeatureEnableForRequest("general", "request_flow_control_enable_v3_android", false);
    }

    public static boolean removeOkHttpTimeoutConnection() {
        return isFeatureEnableForRequest("general", "request_remove_okhttp_timeout_connection_android", false);
    }

    public static boolean requestLockWhenDeliverFix() {
        return isFeatureEnableForRequest("general", "request_lock_when_deliver_fix_android", false);
    }

    public static boolean httpDnsHighPriority() {
        return isFeatureOpen("general", "request_http_dns_high_priority_android", false);
    }

    public static boolean remoteErrorIgnoreRetry() {
        return isFeatureEnableForRequest("general", "request_remote_err_ignore_retry_android", false);
    }

    public static boolean smartSpeedEnable() {
        return isFeatureEnableForRequest("general", "request_smart_speed_enable_v3_android", false);
    }


    public static IDoraemonSwitchProvider getDoraemonSwitchProvider() {
        return sSwitchProvider;
    }

    public static boolean isProviderEmpty() {
        return sSwitchProvider == null;
    }

    private static void throwErrorIfNeed(Throwable ex) {
        // Outside running mode 4 the error is rethrown as an unchecked exception carrying only the
        // message, not the original cause or stack; in mode 4 it is dropped and the caller goes
        // on.
        if (Doraemon.getRunningMode() != 4) {
            throw new RuntimeException(ex.getMessage());
        }
    }

    public static boolean loadLibrary(String libName) {
        // Returns false without a provider, the same value a provider may return for a failed
        // load.
        if (sSwitchProvider != null) {
            return sSwitchProvider.loadLibrary(libName);
        } else {
            return false;
        }
    }

    public static boolean relinkLibrary(String libName) {
        if (sSwitchProvider != null) {
            return sSwitchProvider.relinkLibrary(libName);
        } else {
            return false;
        }
    }

    public static boolean isAudioMagicianResetOpt() {
        if(mAudioMagicianResetOptEnable == null){
            synchronized (DoraemonSwitch.class) {
                if(mAudioMagicianResetOptEnable == null){
                    mAudioMagicianResetOptEnable = sSwitchProvider != null && sSwitchProvider.isAudioMagicianResetOpt();
                }
            }
        }
        return mAudioMagicianResetOptEnable;
    }

    public static boolean isSampleFilter(String key, String value) {
        return sSwitchProvider != null && sSwitchProvider.isSampleFilter(key, value);
    }

    public static long getConfigMaxAlarmTime(String alarmArg, String alarmPoint, long defaultValue) {
        try {
            if (sSwitchProvider != null) {
                // When no provider is set, or it throws, the result is Long.MAX_VALUE rather than
                // defaultValue; only a working provider receives defaultValue.
                return sSwitchProvider.getConfigAlarmMaxTime(alarmArg, alarmPoint, defaultValue);
            }
        } catch (Throwable e) {
            // ignored
        }
        return Long.MAX_VALUE;
    }

    public static void alarm(String point, int code, Map<String, String> params) {
        // Empty points are ignored before the provider check. Provider failures go through
        // throwErrorIfNeed, so outside running mode 4 they surface to the caller as a
        // RuntimeException.
        if(TextUtils.isEmpty(point)) {
            return ;
        }
        try {
            if (sSwitchProvider != null) {
                sSwitchProvider.alarm(point, code, params);
            }
        } catch (Throwable e) {
            throwErrorIfNeed(e);
        }
    }

    public static String fullFlowDefaultVersion(String type) {
        if (sSwitchProvider != null) {
            return sSwitchProvider.fullFlowDefaultVersion(type);
        } else {
            // Fixed version string used only when no provider is set.
            return "1.0";
        }
    }


    @Deprecated
    public static void setRefactorMMKVMigrate(boolean withRefactorMMKV) {
    }


    public static boolean isEnableNetworkMonitorSubTypeStat() {
        return isFeatureOpen("general", "enable_networkmonitor_network_subtype_stat_v1_android", false);
    }

    public static boolean isEnableMMKVSpDoubleWrite() {
        return sEnableMMKVSpDoubleWrite;
    }

    public static void setEnableMMKVSpDoubleWrite(boolean enableMMKVSpDoubleWrite) {
        DoraemonSwitch.sEnableMMKVSpDoubleWrite = enableMMKVSpDoubleWrite;
    }

    public static boolean isEnableMMKVSpChecking() {
        // Checking counts only while double write is on: with double write false, setting checking
        // to true still yields false.
        return isEnableMMKVSpDoubleWrite() && sEnableMMKVSpChecking;
    }

    public static void setEnableMMKVSpChecking(boolean enableMMKVSpChecking) {
        DoraemonSwitch.sEnableMMKVSpChecking = enableMMKVSpChecking;
    }

    public static boolean isEnableMMKVReplaceMainSP() {
        // Like checking, replacing the main SP requires double write; both flags must be true.
        return sEnableMMKVReplaceMainSp && isEnableMMKVSpDoubleWrite();
    }

    public static void setEnableMMKVReplaceMainSP(boolean enableMMKVReplaceMainSp) {
        DoraemonSwitch.sEnableMMKVReplaceMainSp = enableMMKVReplaceMainSp;
    }

    public static String getLogSelector() {
        // The fallback "2" is returned without being stored, so while the provider is absent or
        // returns null every call takes the lock and asks again; a non-null provider answer is
        // cached for good.
        if (sLogSelector == null) {
            synchronized (DoraemonSwitch.class) {
                if (sLogSelector == null && sSwitchProvider != null) {
                    sLogSelector = sSwitchProvider.getLogSelector();
                }
                if (sLogSelector == null) {
                    return "2";
                }
            }
        }
        return sLogSelector;
    }

    public static boolean traceCategoryMap6Enable() {
        if (sTraceCategoryMap6Enable == null) {
            synchronized (DoraemonSwitch.class) {
                if (sTraceCategoryMap6Enable == null) {
                    sTraceCategoryMap6Enable = sSwitchProvider != null && sSwitchProvider.traceCategoryMap6Enable();
                }
            }
        }
        return sTraceCategoryMap6Enable;
    }

    public static boolean traceCategoryMap7Enable() {
        if (sTraceCategoryMap7Enable == null) {
            synchronized (DoraemonSwitch.class) {
                if (sTraceCategoryMap7Enable == null) {
                    sTraceCategoryMap7Enable = sSwitchProvider != null && sSwitchProvider.traceCategoryMap7Enable();
                }
            }
        }
        return sTraceCategoryMap7Enable;
    }

    public static String traceCategoryMapAllConfig() {
        if (sTraceCategoryMapAllConfig == null) {
            synchronized (DoraemonSwitch.class) {
                if (sTraceCategoryMapAllConfig == null) {
                    // An empty string is cached when no provider is set, so isEnableMapCategory
                    // then never matches through the config list.
                    sTraceCategoryMapAllConfig = sSwitchProvider != null ? sSwitchProvider.traceCategoryMapAllConfig() : "";
                }
            }
        }
        return sTraceCategoryMapAllConfig;
    }

    public static boolean traceLockOpt() {
        if (sTraceLockOpt == null) {
            synchronized (DoraemonSwitch.class) {
                if (sTraceLockOpt == null) {
                    sTraceLockOpt = sSwitchProvider != null && sSwitchProvider.traceLockOpt();
                }
            }
        }
        return sTraceLockOpt;
    }

    public static boolean isEnableMapCategory() {
        int osVersion = Build.VERSION.SDK_INT;
        // initializes the cached switch; its value does not take part in the result
        traceCategoryMap6Enable();
        // Map7 applies only up to Android 7.1 (N_MR1, API 25); with it on, API 25 gives true
        // regardless of the config string.
        boolean isMap7Enable = traceCategoryMap7Enable() && osVersion <= Build.VERSION_CODES.N_MR1;
        // A plain text search for the SDK number: on API 26 a config of "24,26" matches, and so
        // does any text containing "26".
        boolean isInConfigAll = traceCategoryMapAllConfig().contains(String.valueOf(osVersion));
        return isMap7Enable || isInConfigAll;
    }

    public static boolean isBitmapRecycleForbidden() {
        try {
            if (sSwitchProvider != null) {
                return sSwitchProvider.isBitmapRecycleForbidden();
            }
        } catch (Throwable e) {
            // ignored
        }
        return false;
    }

    public static MediaId getMediaIdUrl(String encryptId) {
        if (sSwitchProvider != null) {
            // Returns null when no provider is set; callers must check the result.
            return sSwitchProvider.getMediaIdUrl(encryptId);
        }
        return null;
    }

    public static boolean traceAvatarInfo() {
        // Defaults to on for any running mode other than 4.
        return DoraemonSwitch.isFeatureOpen("general", "trace_avatar_info", Doraemon.getRunningMode() != 4);
    }

    public static boolean isCheckFileLimitAsyc() {
        if(sCheckFileLimitAsyc == null){
            synchronized (DoraemonSwitch.class) {
                if(sCheckFileLimitAsyc == null){
                    sCheckFileLimitAsyc = sSwitchProvider != null && sSwitchProvider.isCheckFileLimitAsyc();
                }
            }
        }
        return sCheckFileLimitAsyc;
    }

    public static boolean isRequestCancelOpt() {
        return isFeatureOpen("general", "request_cancel_opt_android", Doraemon.getRunningMode() != 4)
                || isFeatureOpen("general", "request_cancel_opt_v2_android", true);
    }

    public static boolean isTraceFileLimit() {
        if(sTraceFileLimitEnable == null){
            synchronized (DoraemonSwitch.class) {
                if(sTraceFileLimitEnable == null){
                    sTraceFileLimitEnable = sSwitchProvider != null && sSwitchProvider.isTraceFileLimit();
                }
            }
        }
        return sTraceFileLimitEnable;
    }

    public static boolean preLoadStartUpOpt() {
        // Both keys default by running mode, so unlike the v2 pattern above, mode 4 without a
        // provider gives false.
        return isFeatureOpen("general", "preload_start_up_opt_android", Doraemon.getRunningMode() != 4)
                || isFeatureOpen("general", "preload_start_up_opt_v2_android", Doraemon.getRunningMode() != 4);
    }

    public static boolean isAudioRecordFileCreateOpt() {
        if(mAudioRecordFileCreateOptEnable == null){
            synchronized (DoraemonSwitch.class) {
                if(mAudioRecordFileCreateOptEnable == null){
                    mAudioRecordFileCreateOptEnable = sSwitchProvider != null && sSwitchProvider.isAudioRecordFileCreateOpt();
                }
            }
        }
        return mAudioRecordFileCreateOptEnable;
    }

    public static boolean isAudioRecorderUseCommon() {
        if(mAudioRecorderCommonEnable == null){
            synchronized (DoraemonSwitch.class) {
                if(mAudioRecorderCommonEnable == null){
                    mAudioRecorderCommonEnable = sSwitchProvider != null && sSwitchProvider.isAudioRecorderUseCommon();
                }
            }
        }
        return mAudioRecorderCommonEnable;
    }

    public static boolean isReferenceOpt() {
        return isFeatureOpen("general", "reference_opt_v2_android", Doraemon.getRunningMode() != 4)
                || isFeatureOpen("general", "reference_opt_v3_android", true);
    }

    public static boolean isBasePoolInvariantAssertFix() {
        return sSwitchProvider != null && sSwitchProvider.isBasePoolInvariantAssertFix();
    }

    public static boolean bindDrawableBlockThreadOpt() {
        return isFeatureOpen("general", "bind_drawable_block_thread_opt_v2_android", true);
    }

    public static boolean isBmpImageOpt() {
        return isFeatureOpen("general", "bmp_image_opt_android", Doraemon.getRunningMode() != 4);
    }

    public static boolean isMultiProcessSpRemoteCheckOptEnable() {
        if (sMultiProcessSpOpt == null) {
            // Filled on first call from the provider, false without one, and returned as stored
            // afterwards.
            sMultiProcessSpOpt = sSwitchProvider != null && sSwitchProvider.isMultiProcessSpRemoteCheckOpt();
        }
        return sMultiProcessSpOpt;
    }

    public static int getRecordingAudioSource(){
        if(sRecordingAudioSource == null){
            synchronized (DoraemonSwitch.class) {
                if(sRecordingAudioSource == null){
                    // The provider is asked twice, once for the range check and once for the
                    // value; a negative answer, or no provider, selects
                    // MediaRecorder.AudioSource.MIC. A provider answer of 7 stores 7, while -1
                    // stores MIC.
                    sRecordingAudioSource = sSwitchProvider != null && sSwitchProvider.getRecordingAudioSource() >= 0?sSwitchProvider.getRecordingAudioSource(): MediaRecorder.AudioSource.MIC;
                }
            }
        }
        return sRecordingAudioSource;
    }

    public static boolean isEnableTraceFLHandleThread() {
        // Always true; neither the provider nor a cached field is read.
        return true;
    }

    public static boolean isFLDelayCloseOptEnable() {
        // Always true; sFLDelayCloseOptEnableLock and the matching Boolean field are not touched
        // here.
        return true;
    }

    public static boolean isThreadTaskRunnerOptEnable() {
        return true;
    }

    public static boolean isTraceFLExecutorMultipleEnable() {
        if(mIsTraceFLExecutorMultiple == null){
            synchronized (DoraemonSwitch.class) {
                if(mIsTraceFLExecutorMultiple == null){
                    // Cached once like the other lazy flags; false if no provider was installed
                    // before the first call.
                    mIsTraceFLExecutorMultiple = sSwitchProvider != null && sSwitchProvider.isTraceFLExecutorMultipleEnable();
                }
            }
        }
        return mIsTraceFLExecutorMultiple;
    }

    public static boolean isDispatcherOptEnble() {
        if(sDispatcherOptEnable == null){
            synchronized (DoraemonSwitch.class) {
                if(sDispatcherOptEnable == null){
                    sDispatcherOptEnable = sSwitchProvider != null && sSwitchProvider.isDispatcherOptEnble();
                }
            }
        }
        return sDispatcherOptEnable;
    }

    public static boolean fixLifecycleListenerMemLeak() {
        return isFeatureEnableForRequest("general", "fix_lifecycle_listener_mem_leak_android", false);
    }

    public static boolean optimizeFallbackToHttpWhenLwpFailed() {
        return isFeatureEnableForRequest("general", "optimize_fallback_to_http_when_lwp_failed_android", true);
    }

    public static boolean allRequestRunOnChain() {
        return isFeatureEnableForRequest( "general", "all_request_run_on_chain_v2_android",false);
    }

    public static boolean memoryCacheFixOnChain() {
        return isFeatureEnableForRequest("general", "memory_cache_fix_on_chain_android", false);
    }

    public static boolean isCallbackMaidLeakExceptionOpt() {
        return sSwitchProvider != null && sSwitchProvider.isCallbackMaidLeakExceptionOpt();
    }

    public static boolean disableSupportAvif() {
        // Pins the cached AVIF flag to false, so every later isSupportAvif call returns false
        // without asking the provider; the return value is always false.
        sSupportAvif = false;
        return false;
    }

    public static boolean isSupportAvif() {
        if (sSupportAvif == null) {
            // Filled from the provider on the first call unless disableSupportAvif has already
            // stored false.
            sSupportAvif = sSwitchProvider != null && sSwitchProvider.isSupportAvif();
        }
        return sSupportAvif;
    }

    public static boolean refactorFileLoggerRootDirCreate() {
        return isFeatureOpen("general", "refactor_file_logger_root_dir_create_opt_android", false);
    }

    public static int getAmplitudeThresholdValue() {
        if (sAmplitudeThresholdValue == null) {
            synchronized (DoraemonSwitch.class) {
                if (sAmplitudeThresholdValue == null) {
                    // Provider values of 0 or less, or no provider, give 200: 150 is stored as
                    // 150, 0 becomes 200. On the positive path the provider method is called
                    // twice.
                    sAmplitudeThresholdValue = sSwitchProvider != null && sSwitchProvider.getAmplitudeThresholdValue() > 0 ? sSwitchProvider.getAmplitudeThresholdValue() : 200;
                }
            }
        }
        return sAmplitudeThresholdValue;
    }

    public static String getStringSwitchValue(String form, String key, String defValue,boolean isForThisProcess){
        try {
            // Provider Throwables are swallowed and defValue is returned, the same result as with
            // no provider.
            return sSwitchProvider != null ? sSwitchProvider.getStringSwitchValue(form, key, defValue,isForThisProcess) : defValue;
        } catch (Throwable e) {
            // ignored
        }
        return defValue;
    }

    public static boolean isNetworkMonitorSubTypeOpt(){
        return DoraemonSwitch.isFeatureOpen( "general","enable_opt_networkmonitor_network_subtype_v1_android",false);
    }

    public static boolean enableRealmPictureReduce(boolean debugOpen) {
        // The caller's debugOpen becomes the default, so without a provider the result is exactly
        // debugOpen.
        return isFeatureOpen("general", "realm_and_enable_picture_reduce_v2", debugOpen);
    }

    public static boolean isImageMemoryBitmapPoolOpt() {
        return isFeatureOpen("general", "image_memory_bitmap_pool_android", true);
    }

    public static boolean isLowMemoryDevice() {
        return sSwitchProvider != null && sSwitchProvider.isLowMemoryDevice();
    }

    public static boolean isMagicianRecyclePoolOpt() {
        return isFeatureOpen("general", "magician_recycle_pool_opt_android", true);
    }

    public static boolean activityDisplayP3SupportOpt() {
        // Defaults to on for any running mode other than 4, like the other mode-based switches.
        return DoraemonSwitch.isFeatureOpen("general", "activity_display_p3_color_support_opt_android", Doraemon.getRunningMode() != 4);
    }

    public static boolean isMergeRequestOptEnable() {
        return sSwitchProvider != null && sSwitchProvider.isMergeRequestOptEnable();
    }

    public static boolean isActivityResumeActionsIterateOpt() {
        return sSwitchProvider != null && sSwitchProvider.isActivityResumeActionsIterateOpt();
    }

    public static boolean isTraceInfoForceUseWorkThread() {
        try {
            // Provider Throwables are swallowed and turned into false.
            return sSwitchProvider != null && sSwitchProvider.isTraceInfoForceUseWorkThread();
        } catch (Throwable throwable) {
        }
        return false;
    }

    public static boolean isHostSettingSwitchDisabled() {
        if (sIsHostSettingSwitchDisabled == null) {
            synchronized (DoraemonSwitch.class) {
                // Only a successful provider answer is cached. With no provider, or after a
                // provider error in running mode 4, nothing is stored and false is returned, so a
                // later call asks again; in other modes the error leaves as a RuntimeException
                // from throwErrorIfNeed.
                if (sIsHostSettingSwitchDisabled == null && sSwitchProvider != null) {
                    try {
                        sIsHostSettingSwitchDisabled = sSwitchProvider.isHostSettingSwitchDisabled();
                        return sIsHostSettingSwitchDisabled;
                    } catch (Throwable e) {
                        throwErrorIfNeed(e);
                    }
                }
            }
        }
        return sIsHostSettingSwitchDisabled == null ? false : sIsHostSettingSwitchDisabled;
    }

    public static boolean isGetAuthMediaUrlCaseQuery() {
        if(isGetAuthMediaUrlCaseQuery == null){
            synchronized (DoraemonSwitch.class) {
                if(isGetAuthMediaUrlCaseQuery == null){
                    // Cached once; false if no provider existed at the first call, even if one is
                    // installed later.
                    isGetAuthMediaUrlCaseQuery = sSwitchProvider != null && sSwitchProvider.isGetAuthMediaUrlCaseQuery();
                }
            }
        }
        return isGetAuthMediaUrlCaseQuery;
    }

    public static boolean isGp() {
        // Read from the provider on every call, false when none is set.
        if(sSwitchProvider != null){
            return sSwitchProvider.isGp();
        }
        return  false;
    }

    public static boolean isTaskRunnerSafeThreadEnabled() {
        if (sSwitchProvider != null) {
            try {
                // Provider errors go through throwErrorIfNeed; in running mode 4 they are dropped
                // and the result is false, the same as with no provider.
                return sSwitchProvider.isTaskRunnerSafeThreadEnabled();
            } catch (Throwable e){
                throwErrorIfNeed(e);
            }
        }
        return false;
    }
}
