/*
 * Declares what the host app supplies to the library: a long run of argument-free boolean
 * switches, string, int and long config lookups, A/B values, native library loading, and several
 * reporting channels for alarms, rates, costs, statistics and exceptions. The parametrised lookups
 * take a default from the caller next to the form or section and the key they name. Change
 * listeners are registered per form and key, and alarm channels are fetched per config form
 * through getUnifyAlarm.
 */
package com.alibaba.doraemon;

import java.util.Map;

import unnamed.MediaId;

/**
 * The host app's feature switches that DoraemonSwitch asks for. While none is set, DoraemonSwitch
 * answers its defaults.
 */
public interface IDoraemonSwitchProvider {
    /** Told when a watched switch changes. */
    interface ConfigSwitchListener {
        /**
         * Its two arguments name the switch in the same way as registerConfigSwitchListener's
         * configForm and configKey.
         */
        void onConfigChanged(String configForm, String configKey);
    }

    /** A configured alarm channel. */
    interface IUnifyAlarm {
        /**
         * Instances come from getUnifyAlarm; point names the alarm and params carries its string
         * details.
         */
        void alarm(String point, Map<String, String> params);
    }

    boolean appendPortToHost();

    boolean configNewUrl4UTEnable();

    boolean isActivityResumeActionsIterateOpt();

    boolean isAudioMagicianResetOpt();

    boolean isAudioRecordFileCreateOpt();

    boolean isAudioRecorderUseCommon();

    boolean isAutomaticMkdirWhenGetPath();

    boolean isBasePoolInvariantAssertFix();

    boolean isBitmapRecycleForbidden();

    boolean isCallbackMaidLeakExceptionOpt();

    boolean isCheckFileLimitAsyc();

    boolean isDebugLogEnable();

    boolean isDispatcherOptEnble();

    boolean isEnableInternalImageCache();

    boolean isFixCacheArtifact();

    boolean isGetAuthMediaUrlCaseQuery();

    boolean isGp();

    boolean isHostSettingSwitchDisabled();

    boolean isHttpRequestAppendQueryParamForDingtalk();

    boolean isIgnoreHttpErrorRetryWhenCancelFeatureOpen();

    boolean isLoggerWriteBufferOpt();

    boolean isLowMemoryDevice();

    boolean isMergeRequestOptEnable();

    boolean isMultiProcessSpRemoteCheckOpt();

    boolean isNetworkSmartSpeedSettingOpen();

    boolean isNewHost4CrashReporterEnable();

    boolean isNewHost4UTEnable();

    boolean isPicHugeDownLoadAsyncEnable();

    boolean isPrintMoreDoraemonLog();

    boolean isRequestResponseOptEnable();

    boolean isShowMediaDebugMark();

    boolean isSmallImageAsync();

    boolean isSupportAvif();

    boolean isSupportLargeWidthBitmap();

    boolean isSupportSuperLongImageOpt();

    boolean isTaskRunnerSafeThreadEnabled();

    boolean isTraceFLExecutorMultipleEnable();

    boolean isTraceFileLimit();

    boolean isTraceInfoForceUseWorkThread();

    boolean modifyTraceThreadPriority();

    boolean traceCategoryMap6Enable();

    boolean traceCategoryMap7Enable();

    boolean traceLockOpt();

    boolean trackMaxAmplitudeEnable();

    /**
     * Unlike IUnifyAlarm.alarm, this form also carries an int code with the point and params.
     */
    void alarm(String point, int code, Map<String, String> params);

    void audioReportEmas(int bizType, String result);

    void commitRateFail(String moduleName, String monitorName, String errorCode, String errorMsg);

    String fullFlowDefaultVersion(String type);

    String getABKeyString(String experimentCode, String abKey, String defaultValue);

    int getAmplitudeThresholdValue();

    /**
     * defaultValue is the caller's fallback; getStringSwitchValue is the string form of this
     * lookup and takes the same isForThisProcess flag.
     */
    boolean getBooleanSwitchValue(String configForm, String configKey, boolean defaultValue, boolean isForThisProcess);

    int getCacheSizeExtendTimes(String cacheFolderName);

    long getConfigAlarmMaxTime(String alarmArg, String alarmPoint, long defaultValue);

    String getLogSelector();

    MediaId getMediaIdUrl(String encryptId);

    int getRecordingAudioSource();

    String getStringSwitchValue(String form, String key, String defValue, boolean isForThisProcess);

    /**
     * Looks up the IUnifyAlarm channel for a config form; that channel's alarm method then takes a
     * point and params.
     */
    IUnifyAlarm getUnifyAlarm(String configForm);

    boolean isFeatureOpen(String sectionName, String featureName, boolean defVal);

    /**
     * Takes the section and feature names that isFeatureOpen takes, plus a second default,
     * defaultPreLoginValue, next to defVal.
     */
    boolean isFeatureOpenPreLogin(String sectionName, String featureName, boolean defVal, boolean defaultPreLoginValue);

    boolean isSampleFilter(String key, String value);

    boolean loadLibrary(String libName);

    boolean relinkLibrary(String libName);

    void logCost(String item, long cost);

    void registerConfigSwitchListener(String configForm, String configKey, ConfigSwitchListener listener);

    void robotAlarm(String arg, Map<String, String> params, int sampleRate);

    /**
     * strs carries string dimensions and doubles carries numeric measures, the same shape that
     * FullFlowTaskImpl.end hands to DoraemonSwitch.safeStatistic.
     */
    void safeStatistic(String action, String arg, Map<String, String> strs, Map<String, Double> doubles);

    void sendRiskExceptionToEmas(String eventId, Throwable ex);

    String traceCategoryMapAllConfig();
}
