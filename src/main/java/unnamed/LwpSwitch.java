/*
 * Holds the SDK's feature switches and a few numeric and map-valued settings as static state, with
 * each string constant naming a stored key. Reads go through lazy getters that resolve a key once,
 * mostly through SwitchConfig.getSwitch or AppConfigUtils.getScopedPrefString, and keep the answer
 * in a volatile field that this class never clears. Writes go the other way: after
 * initOverrideMap, the setters and populateOverrideMap stage "1"/"0" strings and raw config
 * strings in overrideMap. flushOverrides then hands that batch to AppConfigUtils.saveAll and
 * empties it. populateOverrideMap takes its inputs from the ConfigProvider2 installed by
 * setConfigProvider, so the provider should be in place before a flush.
 */
package unnamed;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class LwpSwitch {

    /**
     * Most keys ending in _android appear only in populateOverrideMap as provider-side names,
     * while the shorter keys are the ones staged in overrideMap and read back by the getters
     * further down.
     */
    public static final String MOBAN_FRAMEWORK_ENABLE_KEY = "moban_framework_enable";
    public static final String SERVER_TIME_UPGRADE_OPT_KEY = "lwp_server_time_upgrade_opt_android";
    public static final String SERVER_TIME_NOTIFY_OPT_ENABLE_KEY = "server_time_notify_opt_enable";
    public static final String LWP_DUAL_CHANNEL_ENABLE_ANDROID_KEY = "lwp_dual_channel_enable_android";
    public static final String LWP_NET_DEFAULT_END_POINTS_ENABLE_V2_ANDROID_KEY = "lwp_net_default_end_points_enable_v2_android";
    public static final String LWP_DUAL_CHANNEL_ENABLE_V2_ANDROID_KEY = "lwp_dual_channel_enable_v2_android";
    public static final String LWP_MASTER_STATUS_EXP_FIX_ENABLE_ANDROID_KEY = "lwp_master_status_exp_fix_enable_android";
    public static final String MASTER_STATUS_EXP_FIX_ENABLE_KEY = "master_status_exp_fix_enable";
    public static final String LWP_SETTING_GV_CACHE_ENABLE_ANDROID_KEY = "lwp_setting_gv_cache_enable_android";
    public static final String SETTING_GV_CACHE_ENABLE_KEY = "setting_gv_cache_enable";
    public static final String RATE_LIMIT_CACHE_ENABLE_KEY = "rate_limit_cache_enable";
    public static final String LWP_RATE_LIMIT_CACHE_ENABLE_ANDROID_KEY = "lwp_rate_limit_cache_enable_android";
    public static final String LWP_FAST_CONFIG_FILTER_ENABLE_ANDROID_KEY = "lwp_fast_config_filter_enable_android";
    public static final String FAST_CONFIG_FILTER_ENABLE_KEY = "fast_config_filter_enable";
    public static final String LWP_BACKUP_SVR_CONFIG_KEY = "lwp_backup_svr_config";
    public static final String LWP_QUIC_LONG_LINK_RPC_OPT_KEY = "lwp_quic_long_link_rpc_opt";
    public static final String LWP_QUIC_LONG_LINK_RPC_OPT_ANDROID_KEY = "lwp_quic_long_link_rpc_opt_android";
    public static final String LWP_BACKUP_REQUEST_V2_KEY = "lwp_backup_request_v2";
    public static final String LWP_GAEA_BACKUP_UDP_CHANNEL_RETRY_TIMES_V2_ANDROID_KEY = "lwp_gaea_backup_udp_channel_retry_times_v2_android";
    public static final String LWP_GAEA_BACKUP_UDP_CHANNEL_RETRY_TIMES_KEY = "lwp_gaea_backup_udp_channel_retry_times";
    public static final String LWP_CORE_SERVICE_AIDL_OPT_ANDROID_KEY = "lwp_core_service_aidl_opt_android";
    public static final String CORE_SERVICE_AIDL_OPT_KEY = "core_service_aidl_opt";
    public static final String LWP_DETECT_NET_UPGRADE_OPT_ANDROID_KEY = "lwp_detect_net_upgrade_opt_android";
    public static final String DETECT_NET_UPGRADE_OPT_KEY = "detect_net_upgrade_opt";
    public static final String LWP_HONOR_LINK_TURBO_REGISTER_OPT_ANDROID_KEY = "lwp_honor_link_turbo_register_opt_android";
    public static final String HONOR_LINK_TURBO_REGISTER_OPT_KEY = "honor_link_turbo_register_opt";
    public static final String LWP_SERVER_TIME_UPDATE_TIMEOUT_OPT_ANDROID_KEY = "lwp_server_time_update_timeout_opt_android";
    public static final String SERVER_TIME_UPDATE_TIMEOUT_OPT_KEY = "server_time_update_timeout_opt";
    public static final String LWP_DETECT_NET_FOR_DEAD_CONN_OPT_ANDROID_KEY = "lwp_detect_net_for_dead_conn_opt_android";
    public static final String DETECT_NET_FOR_DEAD_CONN_OPT_KEY = "detect_net_for_dead_conn_opt";
    public static final String LWP_PROCESS_START_TIMEOUT_OPT_ENABLE_ANDROID_KEY = "lwp_process_start_timeout_opt_enable_android";
    public static final String PROCESS_START_TIMEOUT_OPT_ENABLE_KEY = "process_start_timeout_opt_enable";
    public static final String LWP_GAEA_SDK_RESET_DISABLE_ANDROID_KEY = "lwp_gaea_sdk_reset_disable_android";
    public static final String GAEA_SDK_RESET_DISABLE_KEY = "gaea_sdk_reset_disable";
    public static final String LWP_DETECT_RTT_TIMEOUT_ANDROID_KEY = "lwp_detect_rtt_timeout_android";
    public static final String DETECT_RTT_TIMEOUT_KEY = "detect_rtt_timeout";
    public static final String LWP_STREAM_RPC_CANCEL_LEAK_FIX_ANDROID_KEY = "lwp_stream_rpc_cancel_leak_fix_android";
    public static final String STREAM_RPC_CANCEL_LEAK_FIX_KEY = "stream_rpc_cancel_leak_fix";
    public static final String LWP_WIFI_SSID_GETTING_DISABLE_ANDROID_KEY = "lwp_wifi_ssid_getting_disable_android";
    public static final String LWP_WIFI_SSID_GETTING_DISABLE_KEY = "lwp_wifi_ssid_getting_disable";
    public static final String RADIO_ACCESS_NET_ANDROID_KEY = "radio_access_net_android";
    public static final String LWP_SUPPORT_MULTI_PROCESS_ENABLE_KEY = "lwp_support_multi_process_enable";
    public static final String LWP_SERVER_TIME_NOTIFY_OPT_ENABLE_ANDROID_KEY = "lwp_server_time_notify_opt_enable_android";
    public static final String LWP_PUSH_PROCESS_SINGLE_MODE_EXIT_OPT_ANDROID_KEY = "lwp_push_process_single_mode_exit_opt_android";
    public static final String LWP_PUSH_PROCESS_SINGLE_MODE_EXIT_OPT_KEY = "lwp_push_process_single_mode_exit_opt";
    public static final String LWP_QUIC_LONG_LINK_OPT_KEY = "lwp_quic_long_link_opt";
    public static final String LWP_TRAN_ID_OPT_KEY = "lwp_tran_id_opt";
    public static final String LWP_SAMSUNG_HEARTBEAT_V2_OPT_KEY = "lwp_samsung_heartbeat_v2_opt";
    public static final String LWP_GAEA_LWP_REQ_OPT_KEY = "lwp_gaea_lwp_req_opt";
    public static final String VIP_SCHEDULE_OPT_KEY = "vip_schedule_opt";
    public static final String LWP_FIRST_GAEA_BOOT_ENABLE_KEY = "lwp_first_gaea_boot_enable";
    public static final String LWP_MAIN_START_STATISTICS_KEY = "lwp_main_start_statistics";
    public static final String LWP_MAIN_PROCESS_START_STATISTICS_ANDROID_KEY = "lwp_main_process_start_statistics_android";
    public static final String LWP_MAIN_KEEP_ALIVE_KEY = "lwp_main_keep_alive";
    public static final String LWP_SERVICE_MAIN_KEEP_ALIVE_OPT_ANDROID_KEY = "lwp_service_main_keep_alive_opt_android";
    public static final String LWP_ROUTE_SAVE_OPT_KEY = "lwp_route_save_opt";
    /**
     * Holds the same string as LWP_ROUTE_SAVE_OPT_KEY. populateOverrideMap therefore stages the
     * route-save flag under the very key it reads from the provider, which is also the key
     * isRouteSaveOpt reads back.
     */
    public static final String LWP_ROUTE_SAVE_OPT_ALT_KEY = "lwp_route_save_opt";
    public static final String GAEA_FLOW_CONTROL_SUPPORT_KEY = "gaea_flow_control_support";
    public static final String LWP_GAEA_FLOW_CONTROL_SUPPORT_V2_ANDROID_KEY = "lwp_gaea_flow_control_support_v2_android";
    public static final String GAEA_FLOW_LIMIT_ALARM_ENABLE_KEY = "gaea_flow_limit_alarm_enable";
    public static final String LWP_GAEA_FLOW_LIMIT_ALARM_ENABLE_ANDROID_KEY = "lwp_gaea_flow_limit_alarm_enable_android";
    public static final String FILE_BIZ_TYPE_DEFAULT_VALUE_CLOSE_KEY = "file_biz_type_default_value_close";
    public static final String LWP_FILE_BIZ_TYPE_DEFAULT_VALUE_CLOSE_ANDROID_KEY = "lwp_file_biz_type_default_value_close_android";
    public static final String HONOR_LINK_TURBO_SUPPORT_KEY = "lwp_honor_link_turbo_support";
    public static final String LWP_HONOR_LINK_TURBO_SUPPORT_ANDROID_KEY = "lwp_honor_link_turbo_support_android";
    public static final String HONOR_LINK_TURBO_QOE_APPLY_KEY = "lwp_honor_qoe_apply";
    public static final String LWP_HONOR_LINK_TURBO_QOE_APPLY_ANDROID_KEY = "lwp_honor_link_turbo_qoe_apply_android";
    public static final String REMOVE_DETECT_RTT_WHEN_SATELLITE_NETWORK_ENABLE_KEY = "remove_detect_rtt_when_satellite_network_enable";
    public static final String LWP_REMOVE_DETECT_RTT_WHEN_SATELLITE_NETWORK_ANDROID_KEY = "remove_detect_rtt_when_satellite_network_android";
    public static final String LWP_FLOW_CONTROL_CONFIG_KEY = "lwp_flow_control_config";
    public static final String LWP_FLOW_CONTROL_MULTI_PROCESS_OPT_KEY = "lwp_flow_control_multi_process_opt";
    public static String LOG_TAG = "LWPSwitch";
    public static final String LWP_STATE_KEY = "lwp_state";

    /**
     * Category name passed to the ConfigProvider2 lookups in getProviderString and
     * readGeneralBoolean.
     */
    public static final String GENERAL_CATEGORY = "general";

    /**
     * Switches are stored as strings. isEnabledValue, isRouteSaveOpt, isFirstGaeaBoot and
     * isDualChannelEnabled treat only an exact VALUE_ONE as on; any other stored text counts as
     * off.
     */
    public static final String VALUE_ZERO = "0";
    public static final String VALUE_ONE = "1";

    /**
     * Either of these two keys holding "1" turns isDualChannelEnabled on; populateOverrideMap
     * passes both to MapBoolHelper.putBoolean.
     */
    public static final String DUAL_CHANNEL_ENABLE_KEY = "lwp_dual_channel_enable";
    public static final String DUAL_CHANNEL_V2_ENABLE_KEY = "lwp_dual_channel_v2_enable";
    public static final String NET_DEFAULT_END_POINTS_V2_ENABLE_KEY = "net_default_end_points_v2_enable";

    /**
     * Each cached field starts null, and its getter fills it on first use and returns it unchanged
     * afterwards. No code here sets one back to null, so values staged or flushed later are not
     * seen by a getter that has already cached.
     */
    public static volatile Boolean cachedMobanFrameworkEnable;
    public static volatile Boolean cachedLwpState;
    public static volatile Boolean cachedDualChannelEnable;
    public static volatile Boolean cachedNetDefaultEndPointsV2Enable;
    public static volatile Boolean cachedRateLimitCacheEnable;
    public static volatile Boolean cachedFastConfigFilterEnable;
    public static volatile Boolean cachedQuicLongLinkOpt;
    public static volatile Boolean cachedBackupRequestV2;
    public static volatile Boolean cachedCoreServiceAidlOpt;
    public static volatile Boolean cachedDetectNetUpgradeOpt;
    public static volatile Boolean cachedHonorLinkTurboRegisterOpt;
    public static volatile Boolean cachedServerTimeUpdateTimeoutOpt;
    public static volatile Boolean cachedDetectNetForDeadConnOpt;
    public static volatile Boolean cachedProcessStartTimeoutOptEnable;
    public static volatile Boolean cachedGaeaSdkResetDisable;
    public static volatile Long cachedDetectRttTimeout;
    public static volatile Boolean cachedStreamRpcCancelLeakFix;
    public static volatile Boolean cachedWifiSsidGettingDisable;
    public static volatile Boolean cachedSupportMultiProcessEnable;
    public static volatile Boolean cachedServerTimeNotifyOptEnable;
    public static volatile Boolean cachedPushProcessSingleModeExitOpt;
    public static volatile Boolean cachedTranIdOpt;
    public static volatile Boolean cachedSamsungHeartbeatV2Opt;
    public static volatile Boolean cachedGaeaLwpReqOpt;
    public static volatile Boolean cachedVipScheduleOpt;
    public static volatile Boolean cachedFirstGaeaBoot;
    public static volatile Boolean cachedMainStartStatistics;
    public static volatile Boolean cachedMainKeepAlive;
    public static volatile Boolean cachedRouteSaveOpt;
    public static volatile Boolean cachedGaeaFlowControlSupport;
    public static volatile Boolean cachedGaeaFlowLimitAlarmEnable;
    public static volatile Boolean cachedFileBizTypeDefaultValueClose;
    public static volatile Boolean cachedHonorLinkTurboSupport;
    public static volatile Boolean cachedHonorQoeApply;
    public static volatile Boolean cachedRemoveDetectRttWhenSatelliteNetwork;
    public static volatile Boolean cachedFlowControlMultiProcessOpt;
    public static volatile Boolean cachedMasterStatusExpFixEnable;
    public static volatile Boolean cachedSettingGvCacheEnable;
    public static volatile Integer cachedUdpChannelRetryTimes;

    /**
     * Staging area for values to persist. It is null until initOverrideMap runs, and while it is
     * null every setter and populateOverrideMap silently drops its write. Each flushOverrides
     * empties it, so it holds only what was staged since the last flush.
     */
    public static Map<String, String> overrideMap;
    /**
     * Parsed form of the lwp_backup_svr_config string, built by getServerConfigMap. It stays null
     * while that string is empty, so the read and parse are retried on each call until a value
     * exists.
     */
    public static Map<String, ConfigMapParser> serverConfigMap;
    /**
     * Parsed form of the lwp_quic_long_link_rpc_opt string, with the same retry-while-empty
     * behaviour, built by getRpcConfigMap.
     */
    public static Map<String, ConfigMapParser> rpcConfigMap;

    /**
     * Stages the flag as "1" or "0" for the next flushOverrides. It does not touch
     * cachedTranIdOpt, so isTranIdOpt keeps any answer it has already cached.
     */
    public static void setLwpTranIdOpt(boolean enabled) {
        if (overrideMap != null) {
            overrideMap.put(LWP_TRAN_ID_OPT_KEY, toEnabledString(enabled));
        }
    }

    /**
     * Must run before any setter, populateOverrideMap or flushOverrides can have an effect.
     * Calling it again replaces the map and discards anything staged but not yet flushed.
     */
    public static void initOverrideMap() {
        overrideMap = new HashMap<>();
    }

    /**
     * Copies provider-side settings into overrideMap under the keys the getters read, and does
     * nothing before initOverrideMap. With no provider installed, the copied strings become "" and
     * every readGeneralBoolean call yields false.
     */
    public static void populateOverrideMap() {
        if (overrideMap != null) {
            // readGeneralBoolean returns false when no provider is set, so in that case the
            // route-save flag is staged as "0".
            boolean routeSaveOpt = readGeneralBoolean(LWP_ROUTE_SAVE_OPT_KEY, false);
            overrideMap.put(LWP_ROUTE_SAVE_OPT_ALT_KEY, toEnabledString(routeSaveOpt));
            // Copied as-is, with no parsing. getRpcConfigMap reads the same key and skips parsing
            // when it holds an empty string.
            String quicLongLinkRpcParam = getProviderString(LWP_QUIC_LONG_LINK_RPC_OPT_ANDROID_KEY, "");
            overrideMap.put(LWP_QUIC_LONG_LINK_RPC_OPT_KEY, quicLongLinkRpcParam);
            // Staged as a string; getUdpChannelRetryTimes reads this key and falls back to 5 when
            // it is empty.
            String udpRetryTimesParam = getProviderString(LWP_GAEA_BACKUP_UDP_CHANNEL_RETRY_TIMES_V2_ANDROID_KEY, "");
            overrideMap.put(LWP_GAEA_BACKUP_UDP_CHANNEL_RETRY_TIMES_KEY, udpRetryTimesParam);
            // Start of a chain. Each MapBoolHelper.putBoolean call takes the previous call's
            // result as its first argument, plus a key read by one of the getters below and an
            // _android provider key, and its return value feeds the next call. The steps therefore
            // depend on their order.
            boolean adaptSetting = readGeneralBoolean(LWP_SERVICE_MAIN_KEEP_ALIVE_OPT_ANDROID_KEY, false);
            boolean enabled2 = adaptSetting;
            adaptSetting = MapBoolHelper.putBoolean(enabled2, overrideMap, LWP_MAIN_KEEP_ALIVE_KEY, LWP_MAIN_PROCESS_START_STATISTICS_ANDROID_KEY,false);
            boolean inputMultiProcess = adaptSetting;
            adaptSetting = MapBoolHelper.putBoolean(inputMultiProcess, overrideMap, LWP_MAIN_START_STATISTICS_KEY, LWP_HONOR_LINK_TURBO_SUPPORT_ANDROID_KEY,true);

            // From here, most steps OR the returned value with an environment check, so in a test
            // environment (this step) or a debug environment the next call receives true.
            // putBoolean is still always evaluated first, because || only skips its right side.
            adaptSetting = MapBoolHelper.putBoolean(
                                adaptSetting,
                                overrideMap,
                                    HONOR_LINK_TURBO_SUPPORT_KEY,
                                    LWP_FILE_BIZ_TYPE_DEFAULT_VALUE_CLOSE_ANDROID_KEY,
                                    false)
                            ||
                            AppConfigUtils.isTestMode();
                    adaptSetting = MapBoolHelper.putBoolean(
                            adaptSetting,
                            overrideMap,
                            FILE_BIZ_TYPE_DEFAULT_VALUE_CLOSE_KEY,
                            LWP_GAEA_FLOW_CONTROL_SUPPORT_V2_ANDROID_KEY,
                            false
                    )
                            ||
                            AppConfigUtils.isDebugEnv();
                    adaptSetting = MapBoolHelper.putBoolean(
                            adaptSetting,
                            overrideMap,
                            GAEA_FLOW_CONTROL_SUPPORT_KEY,
                            LWP_GAEA_FLOW_LIMIT_ALARM_ENABLE_ANDROID_KEY, false
                    )
                            ||
                            AppConfigUtils.isDebugEnv();
                    adaptSetting = MapBoolHelper.putBoolean(
                            adaptSetting,
                            overrideMap,
                            GAEA_FLOW_LIMIT_ALARM_ENABLE_KEY,
                            LWP_HONOR_LINK_TURBO_QOE_APPLY_ANDROID_KEY,
                            false) ||
                            AppConfigUtils.isDebugEnv();
                    // This step has no environment override, so the SETTING_GV_CACHE step receives
                    // exactly what this call returns.
                    adaptSetting = MapBoolHelper.putBoolean(adaptSetting, overrideMap, HONOR_LINK_TURBO_QOE_APPLY_KEY, LWP_SETTING_GV_CACHE_ENABLE_ANDROID_KEY, false);
                    adaptSetting = MapBoolHelper.putBoolean(adaptSetting, overrideMap, SETTING_GV_CACHE_ENABLE_KEY, LWP_MASTER_STATUS_EXP_FIX_ENABLE_ANDROID_KEY, false) ||
                            AppConfigUtils.isDebugEnv();
                    adaptSetting = MapBoolHelper.putBoolean(
                            adaptSetting,
                            overrideMap,
                            MASTER_STATUS_EXP_FIX_ENABLE_KEY,
                            LWP_DETECT_NET_UPGRADE_OPT_ANDROID_KEY,
                            false) ||
                            AppConfigUtils.isDebugEnv();
                    adaptSetting = MapBoolHelper.putBoolean(
                            adaptSetting, overrideMap, DETECT_NET_UPGRADE_OPT_KEY, LWP_FAST_CONFIG_FILTER_ENABLE_ANDROID_KEY, false) ||
                            AppConfigUtils.isDebugEnv();
                    adaptSetting = MapBoolHelper.putBoolean(adaptSetting, overrideMap, FAST_CONFIG_FILTER_ENABLE_KEY, LWP_RATE_LIMIT_CACHE_ENABLE_ANDROID_KEY, false) ||
                            AppConfigUtils.isDebugEnv();
                    adaptSetting = MapBoolHelper.putBoolean(
                            adaptSetting,
                            overrideMap,
                            RATE_LIMIT_CACHE_ENABLE_KEY,
                            LWP_CORE_SERVICE_AIDL_OPT_ANDROID_KEY,
                            false) ||
                            AppConfigUtils.isDebugEnv();
                    adaptSetting = MapBoolHelper.putBoolean(
                            adaptSetting,
                            overrideMap,
                            CORE_SERVICE_AIDL_OPT_KEY,
                            LWP_HONOR_LINK_TURBO_REGISTER_OPT_ANDROID_KEY,
                            false) ||
                            AppConfigUtils.isDebugEnv();
                    adaptSetting = MapBoolHelper.putBoolean(
                            adaptSetting,
                            overrideMap,
                            HONOR_LINK_TURBO_REGISTER_OPT_KEY,
                            LWP_SERVER_TIME_NOTIFY_OPT_ENABLE_ANDROID_KEY,
                            false) ||
                            AppConfigUtils.isDebugEnv();
                    adaptSetting = MapBoolHelper.putBoolean(
                            adaptSetting,
                            overrideMap,
                            SERVER_TIME_NOTIFY_OPT_ENABLE_KEY,
                            LWP_SERVER_TIME_UPDATE_TIMEOUT_OPT_ANDROID_KEY,
                            false) ||
                            AppConfigUtils.isDebugEnv();
                    adaptSetting = MapBoolHelper.putBoolean(
                            adaptSetting,
                            overrideMap,
                            SERVER_TIME_UPDATE_TIMEOUT_OPT_KEY,
                            LWP_DETECT_NET_FOR_DEAD_CONN_OPT_ANDROID_KEY,
                            false) ||
                            AppConfigUtils.isDebugEnv();
                    adaptSetting = MapBoolHelper.putBoolean(
                            adaptSetting,
                            overrideMap,
                            DETECT_NET_FOR_DEAD_CONN_OPT_KEY,
                            LWP_PROCESS_START_TIMEOUT_OPT_ENABLE_ANDROID_KEY,
                            false) ||
                            AppConfigUtils.isDebugEnv();
                    adaptSetting = MapBoolHelper.putBoolean(
                            adaptSetting,
                            overrideMap,
                            PROCESS_START_TIMEOUT_OPT_ENABLE_KEY,
                            LWP_GAEA_SDK_RESET_DISABLE_ANDROID_KEY,
                            false) ||
                            AppConfigUtils.isDebugEnv();
                    // The first chain ends with a direct put. In a debug environment the
                    // PROCESS_START_TIMEOUT step yields true, so GAEA_SDK_RESET_DISABLE_KEY is
                    // staged as "1".
                    overrideMap.put(GAEA_SDK_RESET_DISABLE_KEY, toEnabledString(adaptSetting));
                    // Raw timeout string. getDetectRttTimeout reads the same key, treats "" as
                    // unset and raises values below 1000 to 1000.
                    String lwpDetectRttParam = getProviderString(LWP_DETECT_RTT_TIMEOUT_ANDROID_KEY, "");
                    overrideMap.put(DETECT_RTT_TIMEOUT_KEY, lwpDetectRttParam);
                    // Starts a new chain that ignores the previous result. Its input is the
                    // provider's stream-RPC flag, forced true in a debug environment before
                    // putBoolean even runs.
                    adaptSetting = MapBoolHelper.putBoolean(readGeneralBoolean(
                                            LWP_STREAM_RPC_CANCEL_LEAK_FIX_ANDROID_KEY,
                                            false
                                    ) || AppConfigUtils.isDebugEnv(),
                                    overrideMap,
                                    STREAM_RPC_CANCEL_LEAK_FIX_KEY,
                                    LWP_NET_DEFAULT_END_POINTS_ENABLE_V2_ANDROID_KEY,
                                    false
                            ) ||
                            AppConfigUtils.isDebugEnv();
                    adaptSetting = MapBoolHelper.putBoolean(
                            adaptSetting,
                            overrideMap,
                            NET_DEFAULT_END_POINTS_V2_ENABLE_KEY,
                            LWP_DUAL_CHANNEL_ENABLE_ANDROID_KEY,
                            false) ||
                            AppConfigUtils.isDebugEnv();
                    adaptSetting = MapBoolHelper.putBoolean(adaptSetting, overrideMap, DUAL_CHANNEL_ENABLE_KEY, LWP_DUAL_CHANNEL_ENABLE_V2_ANDROID_KEY, false) ||
                            AppConfigUtils.isDebugEnv();
                    adaptSetting = MapBoolHelper.putBoolean(adaptSetting, overrideMap, DUAL_CHANNEL_V2_ENABLE_KEY, LWP_WIFI_SSID_GETTING_DISABLE_ANDROID_KEY, true) ||
                            AppConfigUtils.isDebugEnv();
                    // The last two steps have no environment override, so the value staged for the
                    // push-process key below is exactly what the satellite-RTT step returns.
                    adaptSetting = MapBoolHelper.putBoolean(adaptSetting, overrideMap, LWP_WIFI_SSID_GETTING_DISABLE_KEY, LWP_REMOVE_DETECT_RTT_WHEN_SATELLITE_NETWORK_ANDROID_KEY, false);
                    adaptSetting = MapBoolHelper.putBoolean(adaptSetting, overrideMap, REMOVE_DETECT_RTT_WHEN_SATELLITE_NETWORK_ENABLE_KEY, LWP_PUSH_PROCESS_SINGLE_MODE_EXIT_OPT_ANDROID_KEY, false);
                    overrideMap.put(LWP_PUSH_PROCESS_SINGLE_MODE_EXIT_OPT_KEY, toEnabledString(adaptSetting));
        }
    }

    /**
     * populateOverrideMap runs first so its provider-derived entries go out in the same saveAll
     * batch as anything the setters staged. Clearing afterwards keeps setter values from being
     * saved again, while the derived entries are rebuilt on every flush. Without initOverrideMap
     * nothing is saved, and no cached getter value is refreshed by a flush.
     */
    public static void flushOverrides() {
        populateOverrideMap();
        if(overrideMap != null && !overrideMap.isEmpty()) {
            AppConfigUtils.saveAll(overrideMap);
            overrideMap.clear();
        }
    }

    /**
     * getProviderString and readGeneralBoolean read this field on every call, so installing or
     * replacing the provider affects all later reads. Install it before populateOverrideMap or
     * flushOverrides.
     */
    public static void setConfigProvider(ConfigProvider2 provider) {
        configProvider = provider;
    }

    /**
     * Pattern shared by most getters: the first call resolves the key through
     * SwitchConfig.getSwitch and stores the boxed result, and later calls return it. Two threads
     * racing on the first call may both resolve it; the field ends up holding the last write.
     */
    public static boolean isRateLimitCacheEnable() {
        if (cachedRateLimitCacheEnable == null) {
            cachedRateLimitCacheEnable = SwitchConfig.getSwitch(RATE_LIMIT_CACHE_ENABLE_KEY, VALUE_ZERO, true, VALUE_ONE);
        }
        return cachedRateLimitCacheEnable;
    }

    /**
     * Reads the key that setLwpState stages; anything staged after this getter has cached is not
     * reflected here.
     */
    public static boolean isLwpState() {
        if (cachedLwpState == null) {
            cachedLwpState = SwitchConfig.getSwitch(LWP_STATE_KEY, VALUE_ZERO, true, VALUE_ONE);
        }
        return cachedLwpState;
    }

    /**
     * The if/return pair is equivalent to returning the cached value directly. Its key is staged
     * by setLwpQuicLongLinkOpt.
     */
    public static boolean isQuicLongLinkOpt() {
        if (cachedQuicLongLinkOpt == null) {
            cachedQuicLongLinkOpt = SwitchConfig.getSwitch(LWP_QUIC_LONG_LINK_OPT_KEY, VALUE_ZERO, true, VALUE_ONE);
        }
        if (cachedQuicLongLinkOpt) {
            return true;
        }
        return false;
    }

    /**
     * Reads the key that setLwpBackupRequestV2 stages.
     */
    public static boolean isBackupRequestV2() {
        if (cachedBackupRequestV2 == null) {
            cachedBackupRequestV2 = SwitchConfig.getSwitch(LWP_BACKUP_REQUEST_V2_KEY, VALUE_ZERO, true, VALUE_ONE);
        }
        if (cachedBackupRequestV2) {
            return true;
        }
        return false;
    }

    /**
     * Its key is passed to the populateOverrideMap step whose result is ORed with
     * AppConfigUtils.isTestMode.
     */
    public static boolean isHonorLinkTurboSupport() {
        if (cachedHonorLinkTurboSupport == null) {
            cachedHonorLinkTurboSupport = SwitchConfig.getSwitch(HONOR_LINK_TURBO_SUPPORT_KEY, VALUE_ZERO, true, VALUE_ONE);
        }
        return cachedHonorLinkTurboSupport;
    }

    /**
     * Reads and parses on every call with no caching of its own. It returns null rather than an
     * empty map when nothing is stored, which lets getServerConfigMap retry later.
     */
    public static Map<String, ConfigMapParser> loadBackupServerConfig() {
        String backupConfig = AppConfigUtils.getScopedPrefString(LWP_BACKUP_SVR_CONFIG_KEY, "", true);
        if (!TextUtils.isEmpty(backupConfig)) {
            return ConfigMapParser.RetryPolicyUtils.parseMap(backupConfig);
        }
        return null;
    }

    /**
     * Caches only a non-null result. While the stored config is empty the field stays null and
     * each call reads the preference again, so a config saved later is picked up; once a map is
     * cached, later changes to the stored string are not.
     */
    public static Map<String, ConfigMapParser> getServerConfigMap() {
        if (serverConfigMap == null) {
            serverConfigMap = loadBackupServerConfig();
        }
        return serverConfigMap;
    }

    /**
     * Same lazy, retry-while-empty caching as getServerConfigMap, applied to the RPC option string
     * that populateOverrideMap copies from the provider.
     */
    public static Map<String, ConfigMapParser> getRpcConfigMap() {
        if (rpcConfigMap == null) {
            String rpcConfig = AppConfigUtils.getScopedPrefString(LWP_QUIC_LONG_LINK_RPC_OPT_KEY, "", true);
            if (!TextUtils.isEmpty(rpcConfig)) {
                rpcConfigMap = ConfigMapParser.RetryPolicyUtils.parseMap(rpcConfig);
            }
        }
        return rpcConfigMap;
    }

    /**
     * Unlike the other getters, this one uses double-checked locking on the class, which is sound
     * because the field is volatile, so only one thread reads the preference. A missing value
     * defaults to "0", so the switch is off unless the stored text is exactly "1".
     */
    public static boolean isRouteSaveOpt() {
        if (cachedRouteSaveOpt == null) {
            synchronized (LwpSwitch.class) {
                if (cachedRouteSaveOpt == null) {
                    boolean enabled = VALUE_ONE.equals(AppConfigUtils.getScopedPrefString(LWP_ROUTE_SAVE_OPT_KEY, VALUE_ZERO, true));
                    cachedRouteSaveOpt = enabled;
                }
            }
        }
        return cachedRouteSaveOpt;
    }

    /**
     * Reads the key that setLwpSupportMultiProcessEnable stages.
     */
    public static boolean isSupportMultiProcessEnable() {
        if (cachedSupportMultiProcessEnable == null) {
            cachedSupportMultiProcessEnable = SwitchConfig.getSwitch(
                    LWP_SUPPORT_MULTI_PROCESS_ENABLE_KEY, VALUE_ZERO, true, VALUE_ONE);
        }
        return cachedSupportMultiProcessEnable;
    }

    /**
     * Its key is passed to a populateOverrideMap step whose input is forced true in a debug
     * environment.
     */
    public static boolean isFastConfigFilterEnable() {
        if (cachedFastConfigFilterEnable == null) {
            cachedFastConfigFilterEnable = SwitchConfig.getSwitch(
                    FAST_CONFIG_FILTER_ENABLE_KEY, VALUE_ZERO, true, VALUE_ONE);
        }
        return cachedFastConfigFilterEnable;
    }

    /**
     * Looks up a per-service value in the backup server config and returns it unchanged when it is
     * zero or more. The fallback of 1000 covers an empty name, no stored config, a negative lookup
     * result and any exception. For example, a lookup of -1 returns 1000, while 0 returns 0.
     */
    public static long getRouteTimeoutMs(String serviceName) {
        if (!TextUtils.isEmpty(serviceName)) {
            try {
                Map<String, ConfigMapParser> map = getServerConfigMap();
                if (map != null) {
                    // Passing serverConfigMap here is equivalent to passing map, because
                    // getServerConfigMap has just stored and returned that same object.
                    long value = ConfigMapParser.RetryPolicyUtils.getLongValue(serverConfigMap, serviceName);
                    if (value >= 0) {
                        return value;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 1000;
    }

    /**
     * No cache: each call reads the stored preference, with "" as the fallback passed in.
     */
    public static String getLwpFlowControlConfig() {
        return AppConfigUtils.getScopedPrefString(LWP_FLOW_CONTROL_CONFIG_KEY, "", true);
    }

    /**
     * Stages the raw string without validation for the next flushOverrides;
     * getLwpFlowControlConfig reads the same key.
     */
    public static void setLwpFlowControlConfig(String config){
        if (overrideMap != null) {
            overrideMap.put(LWP_FLOW_CONTROL_CONFIG_KEY, config);
        }
    }

    /**
     * Reads the key that setLwpFlowControlMultiProcessOpt stages.
     */
    public static boolean isFlowControlMultiProcessOpt() {
        if (cachedFlowControlMultiProcessOpt == null) {
            cachedFlowControlMultiProcessOpt = SwitchConfig.getSwitch(
                    LWP_FLOW_CONTROL_MULTI_PROCESS_OPT_KEY, VALUE_ZERO, true, VALUE_ONE);
        }
        return cachedFlowControlMultiProcessOpt;
    }

    /**
     * Its key is passed to the populateOverrideMap step that follows the DUAL_CHANNEL_V2 step,
     * whose result is ORed with the debug check.
     */
    public static boolean isWifiSsidGettingDisable() {
        if (cachedWifiSsidGettingDisable == null) {
            cachedWifiSsidGettingDisable = SwitchConfig.getSwitch(
                    LWP_WIFI_SSID_GETTING_DISABLE_KEY, VALUE_ZERO, true, VALUE_ONE);
        }
        return cachedWifiSsidGettingDisable;
    }

    /**
     * Its key is passed to the second-to-last step of the populateOverrideMap chain, which has no
     * environment override.
     */
    public static boolean isRemoveDetectRttWhenSatelliteNetwork() {
        if (cachedRemoveDetectRttWhenSatelliteNetwork == null) {
            cachedRemoveDetectRttWhenSatelliteNetwork = SwitchConfig.getSwitch(
                    REMOVE_DETECT_RTT_WHEN_SATELLITE_NETWORK_ENABLE_KEY, VALUE_ZERO, true, VALUE_ONE);
        }
        return cachedRemoveDetectRttWhenSatelliteNetwork;
    }

    // ---------------- 注册优化开关方法 ----------------
    public static boolean isHonorLinkTurboRegisterOpt() {
        // Its key is passed to a populateOverrideMap step whose input is forced true in a debug
        // environment.
        if (cachedHonorLinkTurboRegisterOpt == null) {
            cachedHonorLinkTurboRegisterOpt = SwitchConfig.getSwitch(
                    HONOR_LINK_TURBO_REGISTER_OPT_KEY, VALUE_ZERO, true, VALUE_ONE);
        }
        return cachedHonorLinkTurboRegisterOpt;
    }

    /**
     * Reads the key that setLwpTranIdOpt stages.
     */
    public static boolean isTranIdOpt() {
        if (cachedTranIdOpt == null) {
            cachedTranIdOpt = SwitchConfig.getSwitch(LWP_TRAN_ID_OPT_KEY, VALUE_ZERO, true, VALUE_ONE);
        }
        return cachedTranIdOpt;
    }

    /** A late auth callback on a dropped link is ignored, and a failed link's next reply may authenticate it. */
    public static boolean isAuthCheckEnabled() {
        // Not cached: SwitchConfig is consulted on every call, so the result reflects whatever it
        // returns at that moment. The key literal has no constant in this class.
        return SwitchConfig.getSwitch("lwp_auth_check_enable", VALUE_ZERO, true, VALUE_ONE);
    }

    /** Requests carry an LwpTrace (a new one per send, the next hop per retry). */
    public static boolean isTraceEnabled() {
        // Also uncached, with its key written inline rather than as a constant.
        return SwitchConfig.getSwitch("lwp_trace_enable", VALUE_ZERO, true, VALUE_ONE);
    }

    /**
     * Reads the key that setLwpSamsungHeartbeatV2Opt stages.
     */
    public static boolean isSamsungHeartbeatV2Opt() {
        if (cachedSamsungHeartbeatV2Opt == null) {
            cachedSamsungHeartbeatV2Opt = SwitchConfig.getSwitch(
                    LWP_SAMSUNG_HEARTBEAT_V2_OPT_KEY, VALUE_ZERO, true, VALUE_ONE);
        }
        return cachedSamsungHeartbeatV2Opt;
    }

    /**
     * Reads the key that setLwpGaeaLwpReqOpt stages.
     */
    public static boolean isGaeaLwpReqOpt() {
        if (cachedGaeaLwpReqOpt == null) {
            cachedGaeaLwpReqOpt = SwitchConfig.getSwitch(LWP_GAEA_LWP_REQ_OPT_KEY, VALUE_ZERO, true, VALUE_ONE);
        }
        return cachedGaeaLwpReqOpt;
    }

    /**
     * Reads the key that setVipScheduleOpt stages.
     */
    public static boolean isVipScheduleOpt() {
        if (cachedVipScheduleOpt == null) {
            cachedVipScheduleOpt = SwitchConfig.getSwitch(VIP_SCHEDULE_OPT_KEY, VALUE_ZERO, true, VALUE_ONE);
        }
        return cachedVipScheduleOpt;
    }

    /**
     * The fallback is "1", so the result is true until a stored value says otherwise; any other
     * stored text, including "0", makes it false.
     */
    public static boolean isFirstGaeaBoot() {
        if (cachedFirstGaeaBoot == null) {
            boolean enabled = VALUE_ONE.equals(AppConfigUtils.getScopedPrefString(LWP_FIRST_GAEA_BOOT_ENABLE_KEY, VALUE_ONE, true));
            cachedFirstGaeaBoot = enabled;
        }
        return cachedFirstGaeaBoot;
    }

    /**
     * An instance method, unlike the rest of the class. It saves straight through
     * AppConfigUtils.saveValue instead of overrideMap, so it works without initOverrideMap, but a
     * value already cached by isFirstGaeaBoot is not updated.
     */
    public void setFirstGaeaBoot(boolean enabled) {
        AppConfigUtils.saveValue(LWP_FIRST_GAEA_BOOT_ENABLE_KEY, toEnabledString(enabled));
    }

    /**
     * Its key is passed to the second populateOverrideMap step, the only call besides the
     * DUAL_CHANNEL_V2 step whose last argument is true.
     */
    public static boolean isMainStartStatistics() {
        if (cachedMainStartStatistics == null) {
            cachedMainStartStatistics = SwitchConfig.getSwitch(LWP_MAIN_START_STATISTICS_KEY, VALUE_ZERO, true, VALUE_ONE);
        }
        return cachedMainStartStatistics;
    }

    /**
     * Its key is passed to the first populateOverrideMap step, whose input is the provider's
     * keep-alive flag.
     */
    public static boolean isMainKeepAlive() {
        if (cachedMainKeepAlive == null) {
            cachedMainKeepAlive = SwitchConfig.getSwitch(LWP_MAIN_KEEP_ALIVE_KEY, VALUE_ZERO, true, VALUE_ONE);
        }
        return cachedMainKeepAlive;
    }

    public static boolean isGaeaFlowControlSupport() {
        if (cachedGaeaFlowControlSupport == null) {
            cachedGaeaFlowControlSupport = SwitchConfig.getSwitch(GAEA_FLOW_CONTROL_SUPPORT_KEY, VALUE_ZERO, true, VALUE_ONE);
        }
        return cachedGaeaFlowControlSupport;
    }

    public static boolean isGaeaFlowLimitAlarmEnable() {
        if (cachedGaeaFlowLimitAlarmEnable == null) {
            cachedGaeaFlowLimitAlarmEnable = SwitchConfig.getSwitch(GAEA_FLOW_LIMIT_ALARM_ENABLE_KEY, VALUE_ZERO, true, VALUE_ONE);
        }
        return cachedGaeaFlowLimitAlarmEnable;
    }

    public static boolean isFileBizTypeDefaultValueClose() {
        if (cachedFileBizTypeDefaultValueClose == null) {
            cachedFileBizTypeDefaultValueClose = SwitchConfig.getSwitch(FILE_BIZ_TYPE_DEFAULT_VALUE_CLOSE_KEY, VALUE_ZERO, true, VALUE_ONE);
        }
        return cachedFileBizTypeDefaultValueClose;
    }

    public static boolean isHonorQoeApply() {
        if (cachedHonorQoeApply == null) {
            cachedHonorQoeApply = SwitchConfig.getSwitch(HONOR_LINK_TURBO_QOE_APPLY_KEY, VALUE_ZERO, true, VALUE_ONE);
        }
        return cachedHonorQoeApply;
    }

    /**
     * Returns defaultValue when no provider is installed, or when the lookup throws anything,
     * Errors included, after printing the stack trace. Otherwise it returns the provider's answer
     * as given.
     */
    public static String getProviderString(String key, String defaultValue) {
        try {
            if (configProvider != null) {
                return configProvider.getString(GENERAL_CATEGORY, key, defaultValue);
            }
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }
        return defaultValue;
    }

    public static boolean readProviderBoolean(String key, boolean defaultValue) {
        try {
            if (configProvider != null) {
                configProvider.getClass();
            }
            return false;
        } catch (Throwable e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

    /**
     * Starts true; setSdkEnabled is its only writer in this class.
     */
    public static volatile Boolean enabled = true; // toggled via setSdkEnabled

    /**
     * The && short-circuits, so while the SDK is disabled isFirstGaeaBoot is not called and its
     * cache stays unfilled.
     */
    public static boolean isEnabledAndFirstGaeaBoot() {
        return enabled && isFirstGaeaBoot();
    }

    public static boolean isMobanFrameworkEnable() {
        if (cachedMobanFrameworkEnable == null) {
            cachedMobanFrameworkEnable = SwitchConfig.getSwitch(MOBAN_FRAMEWORK_ENABLE_KEY, "0", true, "1");
        }
        return cachedMobanFrameworkEnable;
    }




     /**
      * Volatile so that a provider set on one thread is seen by readers on other threads; null
      * until setConfigProvider runs.
      */
     public static volatile ConfigProvider2 configProvider;

     /**
      * Delegates to GaeaResetHelper.isLwpConnected on each call, with no caching.
      */
     public static boolean isNetworkReady(){
          return GaeaResetHelper.isLwpConnected();
     }

    /**
     * Its key is passed to a populateOverrideMap step whose input is forced true in a debug
     * environment.
     */
    public static boolean isCoreServiceAidlOpt() {
        if (cachedCoreServiceAidlOpt == null) {
            cachedCoreServiceAidlOpt = SwitchConfig.getSwitch(CORE_SERVICE_AIDL_OPT_KEY, "0", true, "1");
        }
        return cachedCoreServiceAidlOpt;
    }

    public static boolean isDetectNetForDeadConnOpt() {
        if (cachedDetectNetForDeadConnOpt == null) {
            cachedDetectNetForDeadConnOpt = SwitchConfig.getSwitch(DETECT_NET_FOR_DEAD_CONN_OPT_KEY, "0", true, "1");
        }
        return cachedDetectNetForDeadConnOpt;
    }

    public static boolean isDetectNetUpgradeOpt() {
        if (cachedDetectNetUpgradeOpt == null) {
            cachedDetectNetUpgradeOpt = SwitchConfig.getSwitch(DETECT_NET_UPGRADE_OPT_KEY, "0", true, "1");
        }
        return cachedDetectNetUpgradeOpt;
    }

    /**
     * Its key is passed to the step right after the SETTING_GV_CACHE step, which itself has no
     * environment override on its input.
     */
    public static boolean isMasterStatusExpFixEnable() {
        if (cachedMasterStatusExpFixEnable == null) {
            cachedMasterStatusExpFixEnable = SwitchConfig.getSwitch(
                    MASTER_STATUS_EXP_FIX_ENABLE_KEY, VALUE_ZERO, true, VALUE_ONE);
        }
        return cachedMasterStatusExpFixEnable;
    }

    public static boolean isSettingGvCacheEnable() {
        if (cachedSettingGvCacheEnable == null) {
            cachedSettingGvCacheEnable = SwitchConfig.getSwitch(
                    SETTING_GV_CACHE_ENABLE_KEY, VALUE_ZERO, true, VALUE_ONE);
        }
        return cachedSettingGvCacheEnable;
    }

    /**
     * The first call fixes the answer for every later call. A stored string is parsed and raised
     * to at least 1000, while an empty one caches the caller's defaultValue unclamped, so later
     * callers get that first default whatever they pass. Example: "300" gives 1000, "2500" gives
     * 2500, and "" with defaultValue 800 caches 800.
     */
    public static long getDetectRttTimeout(long defaultValue) {
        if (cachedDetectRttTimeout == null) {
             String timeoutStr = AppConfigUtils.getScopedPrefString(DETECT_RTT_TIMEOUT_KEY, "", true);
             if (!TextUtils.isEmpty(timeoutStr)) {
                 long timeout = StringUtils2.parseLong(timeoutStr);
                 if (timeout < 1000) {
                     timeout = 1000;
                 }
                 cachedDetectRttTimeout = timeout;
             } else {
                cachedDetectRttTimeout = defaultValue;
             }
        }
        return cachedDetectRttTimeout;
    }

    /**
     * Falls back to 5 both when the key is missing, via the default passed to getScopedPrefString,
     * and when it holds "", which populateOverrideMap stages when the provider has no value. The
     * parsed number is cached after the first call.
     */
    public static int getUdpChannelRetryTimes() {
        if (cachedUdpChannelRetryTimes == null) {
            String retryTimeStr = AppConfigUtils.getScopedPrefString(LWP_GAEA_BACKUP_UDP_CHANNEL_RETRY_TIMES_KEY, "5", true);
            if (!TextUtils.isEmpty(retryTimeStr)) {
                cachedUdpChannelRetryTimes = StringUtils2.parseInt(retryTimeStr);
            } else {
                cachedUdpChannelRetryTimes = 5;
            }
        }
        return cachedUdpChannelRetryTimes;
    }

    /**
     * populateOverrideMap puts this key directly, as "1" in a debug environment.
     */
    public static boolean isGaeaSdkResetDisable() {
        if (cachedGaeaSdkResetDisable == null) {
            cachedGaeaSdkResetDisable = SwitchConfig.getSwitch(GAEA_SDK_RESET_DISABLE_KEY, "0", true, "1");
        }
        return cachedGaeaSdkResetDisable;
    }

    public static boolean isNetDefaultEndPointsV2Enable() {
        if (cachedNetDefaultEndPointsV2Enable == null) {
            cachedNetDefaultEndPointsV2Enable = SwitchConfig.getSwitch(NET_DEFAULT_END_POINTS_V2_ENABLE_KEY, "0", true, "1");
        }
        return cachedNetDefaultEndPointsV2Enable;
    }

    public static boolean isServerTimeNotifyOptEnable() {
        if (cachedServerTimeNotifyOptEnable == null) {
            cachedServerTimeNotifyOptEnable = SwitchConfig.getSwitch(SERVER_TIME_NOTIFY_OPT_ENABLE_KEY, "0", true, "1");
        }
        return cachedServerTimeNotifyOptEnable;
    }

    /**
     * True if either the v1 or the v2 key holds exactly "1": "1"/"0" gives true, while "0"/"0" or
     * two missing values give false. Both keys are read once and only the combined result is
     * cached.
     */
    public static boolean isDualChannelEnabled() {
         if (cachedDualChannelEnable == null) {
             String dualChannelEnable = AppConfigUtils.getScopedPrefString(DUAL_CHANNEL_ENABLE_KEY, "0", true);
             String dualChannelV2Enable = AppConfigUtils.getScopedPrefString(DUAL_CHANNEL_V2_ENABLE_KEY, "0", true);
             cachedDualChannelEnable = VALUE_ONE.equals(dualChannelEnable) || VALUE_ONE.equals(dualChannelV2Enable);
         }
        return cachedDualChannelEnable;
    }

    /**
     * Its key is the last one staged by populateOverrideMap, taking the final chain result
     * directly.
     */
    public static boolean isPushProcessSingleModeExitOpt() {
        if (cachedPushProcessSingleModeExitOpt == null) {
            cachedPushProcessSingleModeExitOpt = SwitchConfig.getSwitch(LWP_PUSH_PROCESS_SINGLE_MODE_EXIT_OPT_KEY, "0", true, "1");
        }
        return cachedPushProcessSingleModeExitOpt;
    }

    public static boolean isProcessStartTimeoutOptEnable() {
        if (cachedProcessStartTimeoutOptEnable == null) {
            cachedProcessStartTimeoutOptEnable = SwitchConfig.getSwitch(PROCESS_START_TIMEOUT_OPT_ENABLE_KEY, "0", true, "1");
        }
        return cachedProcessStartTimeoutOptEnable;
    }

    public static boolean isServerTimeUpgradeOpt() {
        return readProviderBoolean(SERVER_TIME_UPGRADE_OPT_KEY, false);
    }

    public static boolean isServerTimeUpdateTimeoutOpt() {
        if (cachedServerTimeUpdateTimeoutOpt == null) {
            cachedServerTimeUpdateTimeoutOpt = SwitchConfig.getSwitch(SERVER_TIME_UPDATE_TIMEOUT_OPT_KEY, "0", true, "1");
        }
        return cachedServerTimeUpdateTimeoutOpt;
    }

    /**
     * Returns false for a null or empty bizType, when no backup config is stored, or when the
     * lookup throws. Otherwise RetryPolicyUtils.containsKey decides membership.
     */
    public static boolean isInServerConfigMap(String bizType) {
         if (TextUtils.isEmpty(bizType)) {
             return false;
         }
         try {
             Map<String, ConfigMapParser> map = getServerConfigMap();
             if (map != null) {
                 return ConfigMapParser.RetryPolicyUtils.containsKey(map, bizType);
             }
         } catch (Exception e) {
             e.printStackTrace();
         }
        return false;
    }

    /**
     * Same contract as isInServerConfigMap, applied to the RPC option map keyed by method path.
     */
    public static boolean isInRpcConfigMap(String methodPath) {
         if (TextUtils.isEmpty(methodPath)) {
             return false;
         }
         try {
             Map<String, ConfigMapParser> map = getRpcConfigMap();
             if (map != null) {
                 return ConfigMapParser.RetryPolicyUtils.containsKey(map, methodPath);
             }
         } catch (Exception e) {
             e.printStackTrace();
         }
        return false;
    }

    /**
     * Its key is passed to the step that starts the second populateOverrideMap chain, from the
     * provider's own stream-RPC flag.
     */
    public static boolean isStreamRpcCancelLeakFix() {
        if (cachedStreamRpcCancelLeakFix == null) {
            cachedStreamRpcCancelLeakFix = SwitchConfig.getSwitch(STREAM_RPC_CANCEL_LEAK_FIX_KEY, "0", true, "1");
        }
        return cachedStreamRpcCancelLeakFix;
    }

    public static boolean isDefaultEnabled() {
        return true;
    }

    public static boolean isDefaultDisabled() {
        return false;
    }

    /**
     * Exact, case-sensitive match on "1": null, "0", "true" and " 1" all give false.
     */
    public static boolean isEnabledValue(String value) {
        return VALUE_ONE.equals(value);
    }

    /**
     * Counterpart of isEnabledValue used when staging: true becomes "1" and false becomes "0".
     */
    public static String toEnabledString(boolean enabled) {
        return enabled ? VALUE_ONE : VALUE_ZERO;
    }

    /**
     * Returns false, not defaultValue, when no provider is installed, because && short-circuits.
     * defaultValue is passed to the provider, and it is also returned if the lookup throws.
     */
    public static boolean readGeneralBoolean(String key, boolean defaultValue) {
        try {
            return configProvider != null && configProvider.readBoolean(GENERAL_CATEGORY, key, defaultValue);
        } catch (Throwable e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

    /**
     * Like the other boolean setters, a no-op before initOverrideMap and not seen by the matching
     * getter once that getter has cached.
     */
    public static void setLwpSamsungHeartbeatV2Opt(boolean enabled) {
        if (overrideMap != null) {
            overrideMap.put(LWP_SAMSUNG_HEARTBEAT_V2_OPT_KEY, toEnabledString(enabled));
        }
    }

    public static void setLwpGaeaLwpReqOpt(boolean enabled) {
        if (overrideMap != null) {
            overrideMap.put(LWP_GAEA_LWP_REQ_OPT_KEY, toEnabledString(enabled));
        }
    }

    public static void setVipScheduleOpt(boolean enabled) {
        if (overrideMap != null) {
            overrideMap.put(VIP_SCHEDULE_OPT_KEY, toEnabledString(enabled));
        }
    }

    public static void setLwpMainStartStatistics(boolean enabled) {}

    public static void setLwpMainKeepAlive(boolean enabled) {}

    public static void setLwpHonorLinkTurboSupport(boolean enabled) {}

    public static void setFileBizTypeDefaultValueClose(boolean enabled) {}

    public static void setGaeaFlowControlSupport(boolean enabled) {}

    public static void setGaeaFlowLimitAlarmEnable(boolean enabled) {}

    public static void setLwpHonorQoeApply(boolean enabled) {}

    public static void setSettingGvCacheEnable(boolean enabled) {}

    public static void setMasterStatusExpFixEnable(boolean enabled) {}

    public static void setDetectNetUpgradeOpt(boolean enabled) {}

    public static void setFastConfigFilterEnable(boolean enabled) {}

    public static void setRateLimitCacheEnable(boolean enabled) {}

    public static void setCoreServiceAidlOpt(boolean enabled) {}

    public static void setHonorLinkTurboRegisterOpt(boolean enabled) {}

    public static void setServerTimeNotifyOptEnable(boolean enabled) {}

    public static void setServerTimeUpdateTimeoutOpt(boolean enabled) {}

    public static void setDetectNetForDeadConnOpt(boolean enabled) {}

    public static void setProcessStartTimeoutOptEnable(boolean enabled) {}

    public static void setGaeaSdkResetDisable(boolean enabled) {}

    public static void setStreamRpcCancelLeakFix(boolean enabled) {}

    public static void setLwpFlowControlMultiProcessOpt(boolean enabled) {
        if (overrideMap != null) {
            overrideMap.put(LWP_FLOW_CONTROL_MULTI_PROCESS_OPT_KEY, toEnabledString(enabled));
        }
    }

    public static void setLwpState(boolean enabled) {
        if (overrideMap != null) {
            overrideMap.put(LWP_STATE_KEY, toEnabledString(enabled));
        }
    }

    public static void setMobanFrameworkEnable(boolean enabled) {
        if (overrideMap != null) {
            overrideMap.put(MOBAN_FRAMEWORK_ENABLE_KEY, toEnabledString(enabled));
        }
    }

    public static void setLwpQuicLongLinkOpt(boolean enabled) {
        if (overrideMap != null) {
            overrideMap.put(LWP_QUIC_LONG_LINK_OPT_KEY, toEnabledString(enabled));
        }
    }

    public static void setLwpSupportMultiProcessEnable(boolean enabled) {
        if (overrideMap != null) {
            overrideMap.put(LWP_SUPPORT_MULTI_PROCESS_ENABLE_KEY, toEnabledString(enabled));
        }
    }

    /**
     * Stages the raw string under the key loadBackupServerConfig reads. getServerConfigMap will
     * not reparse it once it already holds a map.
     */
    public static void setLwpBackupSvrConfig(String value) {
        if (overrideMap != null) {
            overrideMap.put(LWP_BACKUP_SVR_CONFIG_KEY, value);
        }
    }

    public static void setLwpBackupRequestV2(boolean enabled) {
        if (overrideMap != null) {
            overrideMap.put(LWP_BACKUP_REQUEST_V2_KEY, toEnabledString(enabled));
        }
    }

    public static ConfigProvider2 getConfigProvider() {
        return configProvider;
    }

    /**
     * Only isEnabledAndFirstGaeaBoot reads this flag; the cached switches are unaffected by it.
     */
    public static void setSdkEnabled(boolean enabled) {
        LwpSwitch.enabled = enabled;
    }

    public static boolean isProviderActive() {
        if (configProvider != null) {
            configProvider.getClass();
        }
        return false;
    }

    public static boolean isProviderInactive() {
        if (configProvider != null) {
            configProvider.getClass();
        }
        return false;
    }


    public static boolean isProviderStandby() {
        if (configProvider != null) {
            configProvider.getClass();
        }
        return false;
    }

}
