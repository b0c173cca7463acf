/*
 * Collects the app's feature switches and tuning values, each read by key from the config object
 * at AppContextHolder2.instance.config. Boolean switches go through readBoolFlag, which hands a
 * key and a default to config.getBoolean. String values call config.getString directly and leave
 * parsing to callers; getBleScanDurationSeconds is the exception and parses its value to a long.
 * Many defaults are computed at call time from Doraemon.getRunningMode(), Doraemon.isDebugMode()
 * or BleDelayConfig, so the same getter can pass a different default on different calls. The one
 * piece of mutable shared state is wifiTransferGrayCache, filled by the first call to
 * isWifiTransferGrayEnabled; config-backed readers need AppContextHolder2.instance and its config
 * set before they run.
 */
package unnamed;

import android.os.Build;

import com.alibaba.doraemon.Doraemon;

/**
 * Every member is static, so callers go through the class name. The key constants are public, so
 * other classes can name the same config entries that the getters here read.
 */
public class FeatureSwitches2 {
    /**
     * Each constant is the exact text handed to the config lookup. Editing a string changes which
     * entry is read. Several getters below spell the same text as a literal instead of using the
     * constant, so after such an edit those getters would still read the old entry.
     */
    public static final String AUDIO_CLIP_BIG_ENDIAN_KEY ="enable_audio_clip_big_endian_android";
    /**
     * The same text appears as a literal in isBleConflictOptEnabled, so that getter and this
     * constant must be edited together to keep pointing at one entry.
     */
    public static final String BLE_CONFLICT_KEY ="enable_a1_opt_ble_conflict_0915_android";
    /**
     * isBleConnectDeviceIdResetEnabled spells this key as a literal, and its default depends on
     * the running mode rather than being fixed.
     */
    public static final String BLE_CONNECT_DEVICE_ID_RESET_KEY ="fix_ble_connect_device_id_reset_0529_android";

    /**
     * getBleScanDurationSeconds reads this entry by literal text and parses it into a long number
     * of seconds, so the entry holds text rather than a boolean.
     */
    public static final String BLE_SCAN_DURATION_KEY = "key_a1_ble_scan_duration_and_0305";
    /**
     * Read by isBleScanThrottleEnabled, whose default is true unless Doraemon.getRunningMode()
     * returns 4.
     */
    public static final String BLE_SCAN_THROTTLE_KEY ="enable_ble_scan_throttle_protection_android";
    public static final String BLE_TIMEOUT_KEY ="enable_a1_ble_timeout_android";
    /**
     * isBleTransferSpeedOptEnabled repeats this text as a literal rather than referring to the
     * constant.
     */
    public static final String BLE_TRANSFER_SPEED_KEY ="enable_opt_ble_transfer_speed_0512_android";
    public static final String FIX_REMARK_TIME_KEY ="enable_fix_remark_time_ms_android";
    
    public static final String SYNC_FILE_CODE_KEY ="enable_sync_file_code_100_android";
    public static final String OTA_CANCEL_CMD_KEY ="enable_a1_ota_cancel_cmd_android";
    public static final String FILE_DATA_UNBIND_STATE_KEY ="enable_a1_file_data_unbind_state_android";
    public static final String ERROR_CODE_KEY ="enable_a1_error_code_0908_android";
    
    /**
     * isCloseWifiApEnabled reads this entry through a literal copy of the same text.
     */
    public static final String CLOSE_WIFI_AP_KEY ="key_a1_opt_close_wifi_ap_v3_android";
    /**
     * isClipWaveSmoothEnabled reads this entry through a literal copy and passes a fixed default
     * of false.
     */
    public static final String CLIP_WAVE_SMOOTH_KEY ="enable_clip_wave_smooth_0615";
    public static final String DEVICE_STATUS_0908_KEY ="enable_a1_device_status_0908_android";
    /**
     * isDingerVoiceDialogEnabled spells this key as a literal, while the neighbouring
     * DINGER_RECORD_OPEN_JSAPI_KEY is read through its constant.
     */
    public static final String DINGER_VOICE_DIALOG_KEY = "enable_dinger_voice_dialog_v3_android";
    public static final String DINGER_RECORD_OPEN_JSAPI_KEY = "enable_dinger_record_open_jsapi_0122_android";
    /**
     * isDiscardOversizeRemarkEnabled uses the literal text of this key, so renaming the constant
     * alone would not change what that getter reads.
     */
    public static final String DISCARD_OVERSIZE_REMARK_KEY ="enable_discard_oversize_remark_file_android";
    public static final String EXPIRE_RECORD_CMD_KEY ="enable_expire_record_cmd_android";
    /**
     * isFileListHaveMoreEnabled reads this text as a literal, with a default tied to the running
     * mode.
     */
    public static final String FILE_LIST_HAVE_MORE_KEY ="enable_a1_file_list_have_more_android";
    public static final String FILE_SIZE_KEY ="enable_a1_file_size_android";
    /**
     * isFilterCrcEnabled repeats this key as a literal string.
     */
    public static final String FILTER_CRC_KEY ="enable_filter_crc_403_android";
    public static final String FIX_AUDIO_EXPORT_KEY ="enable_fix_audio_export_0122_android";
    public static final String FIX_BLUE_BAR_KEY ="enable_a1_fix_blue_bar_android";
    /**
     * isFixUploadAccountErrorEnabled reads this entry through a literal copy of the text.
     */
    public static final String FIX_UPLOAD_ACCOUNT_ERROR_KEY ="key_a1_fix_upload_account_error_android";
    public static final String FIX_VOICE_MEMOS_SCROLL_KEY ="enable_a1_fix_voice_memos_scroll_bottom_android";
    public static final String FUSION_EXCLUDE_MINUTES_KEY ="enable_fusion_a1_data_exclude_minutes_android";
    public static final String H5_OTA_CHECK_OFFSET_KEY ="enable_a1_h5_ota_check_offset_android";
    public static final String IM_BAR_TEXT_KEY ="enable_opt_im_bar_text_1211_android";
    /**
     * isIncognitoModeOverrideFixEnabled spells this key out as a literal.
     */
    public static final String INCOGNITO_OVERRIDE_KEY ="fix_incognito_mode_override_0422_android";
    /**
     * getA1NameList reads this entry as a string with an empty default and returns it unparsed.
     */
    public static final String NAME_LIST_KEY ="a1_name_list_android";
    public static final String NOTIFY_UPLOAD_PROGRESS_KEY ="enable_a1_notify_upload_progress_android";
    public static final String OFFLINE_VOICE_MEMO_BROADCAST_KEY ="enable_offline_voice_memo_broadcast_android";
    public static final String OPT_DB_DATA_KEY ="enable_opt_db_data_0122_android";
    public static final String OPT_HISTORY_DATA_KEY ="enable_opt_history_data_0122_android";
    public static final String OPT_LITTLE_KEY ="enable_a1_opt_little_0908_android";
    public static final String OPT_TRACE_KEY ="enable_a1_opt_trace_0915_android";
    public static final String OPT_WIFI_TRANSFER_KEY ="enable_opt_wifi_transfer_1120_android";
    /**
     * isOpenApErrOptEnabled reads this entry by literal text.
     */
    public static final String OPEN_AP_ERR_KEY ="key_a1_opt_open_ap_err_1010_android";
    /**
     * isOtaUpdateSpeedOptEnabled reads this text as a literal, and its default is taken from
     * Doraemon.isDebugMode().
     */
    public static final String OTA_UPDATE_SPEED_KEY ="opt_start_ota_update_speed_android_1007";
    /**
     * isOtaUiV2Enabled spells this key as a literal, with a running-mode default.
     */
    public static final String OTA_UI_V2_KEY = "enable_ota_ui_v2_0528_android";
    public static final String DEBUG_TRACE_KEY ="enable_a1_debug_trace_android";
    public static final String START_BLE_RETRY_KEY ="enable_a1_start_ble_retry_android";
    public static final String STATISTIC_KEY ="enable_a1_statistic_0915_android";
    /**
     * getRefreshConnectStateValue reads this entry with getString, so its entry holds text rather
     * than a boolean.
     */
    public static final String REFRESH_CONNECT_STATE_KEY ="refresh_a1_connect_state_1030_android";
    public static final String RENAME_KEY ="enable_rename_android";
    
    public static final String REMOTE_DEVICE_FILE_SYNC_KEY ="enable_a1_remote_device_file_sync_v2_1010_android";
    public static final String REPORT_DEVICE_PROPERTIES_KEY ="enable_a1_report_device_properties_0908_android";
    public static final String SCHEDULE_RECORD_KEY = "enable_a1_schedule_record_android_v2";
    
    public static final String SKIP_UPLOAD_FILE_EXISTS_KEY ="enable_skip_upload_when_file_exists_android";
    public static final String SYNC_AFTER_SWITCH_MASTER_KEY ="enable_sync_after_switch_master_0422_android";
    public static final String SYNC_FILE_INTERCEPT_BLE_KEY ="enable_a1_sync_file_intercept_send_ble_android";
    /**
     * isSyncStateManagerEnabled uses a literal copy of this text, including its trailing suffix.
     */
    public static final String SYNC_STATE_MANAGER_KEY ="enable_sync_state_manager_0528_android_v3";
    /**
     * isTipToastEnabled reads the same text as a literal.
     */
    public static final String TIP_TOAST_KEY ="enable_tip_toast_android";
    public static final String UPDATED_FILE_DTO_KEY ="enable_a1_updated_file_dto_android";
    public static final String WEB_TRY_STOP_ASR_KEY ="enable_a1_web_release_try_stop_asr_android";
    public static final String WIFI_OTA_DISCONNECT_KEY ="enable_opt_wifi_ota_disconnect_android";
    /**
     * isWifiTextOptEnabled reads this entry through a literal copy of the text.
     */
    public static final String WIFI_TEXT_KEY ="key_a1_opt_wifi_text_android";
    /**
     * isWifiTransferHideSyncBarEnabled spells this key as a literal.
     */
    public static final String WIFI_TRANSFER_HIDE_SYNC_BAR_KEY ="key_a1_opt_wifi_transfer_hide_sync_bar_android";

    /**
     * This is the entry read by isWifiTransferFlowEnabled. isWifiTransferGrayEnabled reads no
     * config entry at all; its answer comes from the SDK level.
     */
    public static final String WIFI_TRANSFER_FLOW_KEY ="enable_wifi_transfer_flow_1120_android";
    
    /**
     * Null means not yet computed. isWifiTransferGrayEnabled fills it on its first call and
     * returns the stored value afterwards. Because the field is public and non-final, setting it
     * back to null makes the next call recompute and log again. Any Boolean written here from
     * outside is returned unchanged.
     */
    public static Boolean wifiTransferGrayCache = null;

    /**
     * Reads no config entry and no state, so the result is false on every call.
     */
    public static boolean isFeatureAlwaysOff() {
        return false;
    }

    // The third argument is accepted but not used when reading the flag.
    public static boolean readBoolFlag(String key, boolean defaultValue, boolean supportRemote) {
        // Only the key and the default reach config.getBoolean, and how a missing entry is handled
        // is decided inside that call. Java evaluates arguments before the call, so a computed
        // default such as Doraemon.getRunningMode() != 4 is worked out on every read, even when
        // the entry exists. If AppContextHolder2.instance or its config is null, this line throws
        // a NullPointerException to the caller.
        return AppContextHolder2.instance.config.getBoolean(key, defaultValue);
    }

    public static boolean isDebugTraceEnabled() {
        // The default is false, the opposite of isOptTraceEnabled below, so the two trace switches
        // start out differently when the config offers nothing else.
        return readBoolFlag(DEBUG_TRACE_KEY, false, true);
    }
    
    public static boolean isOptTraceEnabled() {
        // The default is true. The false third argument reads the same way as the true one in
        // isDebugTraceEnabled, because readBoolFlag passes only the key and the default on.
        return readBoolFlag(OPT_TRACE_KEY, true, false);
    }
    
    public static boolean isStartBleRetryEnabled() {
        // The default is true. This switch and getBleRetryIntervalMs read separate entries, so
        // turning retries on says nothing about the interval a caller will get.
        return readBoolFlag(START_BLE_RETRY_KEY, true, true);
    }
    
    public static boolean isDeviceStatus0908Enabled() {
        // Separate from isDeviceStatus0604Enabled, which reads a different key, so the two
        // switches can hold different values at the same time.
        return readBoolFlag(DEVICE_STATUS_0908_KEY, true, true);
    }
    
    public static boolean isFileSizeEnabled() {
        return readBoolFlag(FILE_SIZE_KEY, true, true);
    }
    
    public static boolean isFixBlueBarEnabled() {
        return readBoolFlag(FIX_BLUE_BAR_KEY, true, true);
    }
    
    public static boolean isNotifyUploadProgressEnabled() {
        // One of the switches here whose default is fixed at false rather than true or
        // running-mode based.
        return readBoolFlag(NOTIFY_UPLOAD_PROGRESS_KEY, false, false);
    }
    
    public static boolean isRemoteDeviceFileSyncEnabled() {
        // The default is computed on each call. If Doraemon.getRunningMode() returns 4, the
        // comparison is false and false is passed. Any other result, for example 1, gives true.
        return readBoolFlag(REMOTE_DEVICE_FILE_SYNC_KEY, Doraemon.getRunningMode() != 4, false);
    }
    
    public static boolean isErrorCodeEnabled() {
        return readBoolFlag(ERROR_CODE_KEY, true, true);
    }
    
    public static boolean isReportDevicePropertiesEnabled() {
        return readBoolFlag(REPORT_DEVICE_PROPERTIES_KEY, true, true);
    }
    
    public static boolean isH5OtaCheckOffsetEnabled() {
        return readBoolFlag(H5_OTA_CHECK_OFFSET_KEY, true, true);
    }
    
    public static boolean isFixVoiceMemosScrollBottomEnabled() {
        return readBoolFlag(FIX_VOICE_MEMOS_SCROLL_KEY, true, false);
    }
    
    public static boolean isLittleOptEnabled() {
        return readBoolFlag(OPT_LITTLE_KEY, true, false);
    }
    
    public static boolean isUpdatedFileDtoEnabled() {
        return readBoolFlag(UPDATED_FILE_DTO_KEY, true, false);
    }
    
    public static boolean isSyncFileInterceptSendBleEnabled() {
        return readBoolFlag(SYNC_FILE_INTERCEPT_BLE_KEY, true, false);
    }
    
    public static boolean isWebTryStopAsrEnabled() {
        return readBoolFlag(WEB_TRY_STOP_ASR_KEY, true, true);
    }
    
    public static boolean isStatisticEnabled() {
        return readBoolFlag(STATISTIC_KEY, true, false);
    }
    
    public static boolean isOptDbDataEnabled() {
        return readBoolFlag(OPT_DB_DATA_KEY, true, false);
    }
    
    public static boolean isOptHistoryDataEnabled() {
        return readBoolFlag(OPT_HISTORY_DATA_KEY, true, false);
    }
    
    public static boolean isRenameEnabled() {
        // RENAME_KEY is read through its constant, so editing the constant also changes this
        // getter.
        return readBoolFlag(RENAME_KEY, true, false);
    }
    
    public static boolean isFixRemarkTimeMsEnabled() {
        return readBoolFlag(FIX_REMARK_TIME_KEY, true, false);
    }
    
    public static boolean isOptWifiTransferEnabled() {
        return readBoolFlag(OPT_WIFI_TRANSFER_KEY, true, false);
    }
    
    public static boolean isWifiTransferFlowEnabled() {
        // Reads the config entry named WIFI_TRANSFER_FLOW_KEY, which is unrelated to the SDK-based
        // result of isWifiTransferGrayEnabled.
        return readBoolFlag(WIFI_TRANSFER_FLOW_KEY, true, false);
    }
    
    public static boolean isImBarTextEnabled() {
        return readBoolFlag(IM_BAR_TEXT_KEY, true, false);
    }
    
    public static boolean isWifiOtaDisconnectEnabled() {
        // Running-mode default: a mode of 4 passes false and any other mode passes true,
        // re-evaluated on every call.
        return readBoolFlag(WIFI_OTA_DISCONNECT_KEY, Doraemon.getRunningMode() != 4, false);
    }
    
    public static boolean isAudioClipBigEndianEnabled() {
        // The default is fixed at false.
        return readBoolFlag(AUDIO_CLIP_BIG_ENDIAN_KEY, false, false);
    }
    
    public static boolean isFixAudioExportEnabled() {
        return readBoolFlag(FIX_AUDIO_EXPORT_KEY, true, false);
    }
    
    public static boolean isFusionExcludeMinutesEnabled() {
        // The default is false. The true third argument gives the same read as false would.
        return readBoolFlag(FUSION_EXCLUDE_MINUTES_KEY, false, true);
    }
    
    public static boolean isExpireRecordCmdEnabled() {
        return readBoolFlag(EXPIRE_RECORD_CMD_KEY, true, false);
    }
    
    public static boolean isDiscardOversizeRemarkEnabled() {
        // This literal is the same text as DISCARD_OVERSIZE_REMARK_KEY, so the constant and this
        // string must change together.
        return readBoolFlag("enable_discard_oversize_remark_file_android", true, false);
    }
    
    public static boolean isOfflineVoiceMemoBroadcastEnabled() {
        return readBoolFlag(OFFLINE_VOICE_MEMO_BROADCAST_KEY, true, false);
    }
    
    public static boolean isOtaCancelCmdEnabled() {
        // The default is false, unlike most switches in this group.
        return readBoolFlag(OTA_CANCEL_CMD_KEY, false, false);
    }
    
    public static boolean isFileDataUnbindStateEnabled() {
        return readBoolFlag(FILE_DATA_UNBIND_STATE_KEY, true, true);
    }
    
    public static boolean isSkipUploadWhenFileExistsEnabled() {
        return readBoolFlag(SKIP_UPLOAD_FILE_EXISTS_KEY, true, false);
    }
    
    public static boolean isBleScanThrottleEnabled() {
        // The default comes from the running mode at call time, so a change in mode between two
        // calls can change the default passed.
        return readBoolFlag(BLE_SCAN_THROTTLE_KEY, Doraemon.getRunningMode() != 4, false);
    }
    
    public static boolean isBleTimeoutEnabled() {
        // Same running-mode default as isBleScanThrottleEnabled, but a separate key, so the two
        // switches are independent.
        return readBoolFlag(BLE_TIMEOUT_KEY, Doraemon.getRunningMode() != 4, false);
    }
    
    public static boolean isSyncAfterSwitchMasterEnabled() {
        return readBoolFlag(SYNC_AFTER_SWITCH_MASTER_KEY, true, false);
    }
    
    public static boolean isFilterCrcEnabled() {
        // This literal matches FILTER_CRC_KEY.
        return readBoolFlag("enable_filter_crc_403_android", true, false);
    }
    
    public static boolean isIncognitoModeOverrideFixEnabled() {
        // This literal matches INCOGNITO_OVERRIDE_KEY.
        return readBoolFlag("fix_incognito_mode_override_0422_android", true, false);
    }
    
    public static boolean isBleTransferSpeedOptEnabled() {
        // This literal matches BLE_TRANSFER_SPEED_KEY. The default is true unless the running mode
        // is 4.
        return readBoolFlag("enable_opt_ble_transfer_speed_0512_android", Doraemon.getRunningMode() != 4, false);
    }
    
    public static String getBleRetryIntervalMs(String defaultValue) {
        // The caller supplies the fallback text. The result is returned as a string without
        // parsing, so turning it into milliseconds, and handling malformed text, is the caller's
        // job. No constant names this key.
        return AppContextHolder2.instance.config.getString("ble_retry_interval_ms_0512", defaultValue);
    }
    
    public static boolean isSyncStateManagerEnabled() {
        // This literal matches SYNC_STATE_MANAGER_KEY, and the default is running-mode based.
        return readBoolFlag("enable_sync_state_manager_0528_android_v3", Doraemon.getRunningMode() != 4, false);
    }
    
    public static boolean isOtaUiV2Enabled() {
        // This literal matches OTA_UI_V2_KEY, and the default is running-mode based.
        return readBoolFlag("enable_ota_ui_v2_0528_android", Doraemon.getRunningMode() != 4, false);
    }
    
    public static boolean isBleConnectDeviceIdResetEnabled() {
        // This literal matches BLE_CONNECT_DEVICE_ID_RESET_KEY. The default is false only when the
        // running mode is 4.
        return readBoolFlag("fix_ble_connect_device_id_reset_0529_android", Doraemon.getRunningMode() != 4, false);
    }
    
    public static boolean isCheckOtherEarBatteryEnabled() {
        return readBoolFlag("enable_check_other_ear_battery_0528", true, false);
    }
    
    public static boolean isCloseWifiApEnabled() {
        // Reads the same entry as CLOSE_WIFI_AP_KEY through a literal copy.
        return readBoolFlag("key_a1_opt_close_wifi_ap_v3_android", true, false);
    }
    
    public static boolean isFlashHomeMergeFileEnabled() {
        return readBoolFlag("enable_flash_home_a1_merge_file_0528", false, false);
    }
    
    public static boolean isHoldRecordPauseSyncEnabled() {
        return readBoolFlag("enable_hold_record_pause_sync_android_0528", true, false);
    }
    
    public static boolean isBleConflictOptEnabled() {
        // Reads the same entry as BLE_CONFLICT_KEY through a literal copy.
        return readBoolFlag("enable_a1_opt_ble_conflict_0915_android", true, false);
    }
    
    public static boolean isDeviceStatus0604Enabled() {
        // A different key from DEVICE_STATUS_0908_KEY, read independently of
        // isDeviceStatus0908Enabled.
        return readBoolFlag("enable_a1_device_status_0604", true, false);
    }
    
    public static boolean isFixDefaultRecordModeEnabled() {
        return readBoolFlag("fix_a1_default_record_mode_bug_0915", false, false);
    }
    
    public static boolean isSetDenoiseEnabled() {
        return readBoolFlag("enable_a1_set_denoise_0915", false, false);
    }
    
    public static boolean isSyncFileProgressOptEnabled() {
        return readBoolFlag("enable_a1_opt_sync_file_progress_0122", false, false);
    }
    
    public static boolean isCloudStorageDeleteEnabled() {
        return readBoolFlag("enable_a1_cloud_storage_delete_0122", true, false);
    }
    
    public static boolean isRecycleBinEnterpriseSupportEnabled() {
        return readBoolFlag("enable_a1_recycle_bin_support_enterprise_file_0122_v2", Doraemon.getRunningMode() != 4, false);
    }
    
    public static boolean isGeoLocationSettingEnabled() {
        return readBoolFlag("enable_geo_location_setting_0420", true, false);
    }
    
    public static boolean isRecordingSyncErrorDurationEnabled() {
        return readBoolFlag("enable_a1_recording_sync_error_duration_0420", true, false);
    }
    
    public static boolean isAudioSourceDefaultEnabled() {
        return readBoolFlag("enable_a1_audio_source_default_0612", Doraemon.getRunningMode() != 4, false);
    }
    
    public static boolean isClipWaveSmoothEnabled() {
        // Same text as CLIP_WAVE_SMOOTH_KEY. The default is false.
        return readBoolFlag("enable_clip_wave_smooth_0615", false, false);
    }
    
    public static boolean isRefreshLocationOnRecordEnabled() {
        return readBoolFlag("enable_refresh_location_on_record", false, false);
    }
    
    public static boolean isSyncStatusNotifyEnabled() {
        return readBoolFlag("opt_sync_status_notify_1010", true, false);
    }
    
    public static boolean isDeleteFileOptEnabled() {
        return readBoolFlag("enable_a1_opt_delete_file_1211", true, false);
    }
    
    public static boolean isCleerFilterLongRecordEnabled() {
        return readBoolFlag("enable_cleer_filter_long_record_0528", false, false);
    }
    
    public static boolean isCleerAbortOtaEnabled() {
        return readBoolFlag("enable_cleer_opt_abort_ota_0420", Doraemon.getRunningMode() != 4, false);
    }
    
    public static boolean isVendorNotifyCallEnabled() {
        return readBoolFlag("enable_a1_vendor_notify_call_opt_0407_android", true, false);
    }
    
    public static boolean isFixMinuteUrlBugEnabled() {
        return readBoolFlag("fix_minute_url_bug_1231", Doraemon.getRunningMode() != 4, false);
    }
    
    public static boolean isFixFileListShowMoreEnabled() {
        return readBoolFlag("fix_file_list_show_more_bug_1007", false, false);
    }
    
    public static boolean isFixRecordingSyncFidEnabled() {
        return readBoolFlag("fix_recording_sync_fid_bug_0122", Doraemon.getRunningMode() != 4, false);
    }
    
    public static boolean isFlashcardUploadOptEnabled() {
        return readBoolFlag("enable_a1_opt_flashcard_upload_0305", Doraemon.getRunningMode() != 4, false);
    }
    
    public static boolean isRecordLocationOptEnabled() {
        return readBoolFlag("enable_a1_record_location_1211", Doraemon.getRunningMode() != 4, false);
    }
    
    public static boolean isFixTimeNotSyncEnabled() {
        return readBoolFlag("fix_time_not_sync_bug_1030", true, false);
    }
    
    public static boolean isHistoryFileUnbindEnabled() {
        return readBoolFlag("enable_a1_opt_history_file_unbind_1225", true, false);
    }
    
    public static boolean isHistoryFileGenerateFlashcardEnabled() {
        return readBoolFlag("enable_a1_opt_history_file_generate_flashcard_1211", true, false);
    }
    
    public static boolean isFilesExportFunctionEnabled() {
        return readBoolFlag("enable_a1_files_export_function_1030", Doraemon.getRunningMode() != 4, false);
    }
    
    public static boolean isFilesMergeFunctionEnabled() {
        return readBoolFlag("enable_a1_files_merge_function_1120", Doraemon.getRunningMode() != 4, false);
    }
    
    public static boolean isDeleteAudioFileEnabled() {
        return readBoolFlag("enable_a1_delete_audio_file_1030", true, false);
    }
    
    public static boolean isDingerFileDeleteEnabled() {
        return readBoolFlag("enable_a1_dinger_file_delete_0922", false, false);
    }
    
    public static boolean isDingerFileSyncEnabled() {
        return readBoolFlag("enable_a1_dinger_file_sync_0922", false, false);
    }
    
    public static boolean isDisableTrustedDeviceEnabled() {
        // Reads a different key from isTrustedDeviceDisableEnabled, so each of the two switches
        // keeps its own value.
        return readBoolFlag("enable_a1_disable_trusted_device_1120", true, false);
    }
    
    public static boolean isFixMergeFileNotifyErrorEnabled() {
        return readBoolFlag("fix_merge_file_notify_error_0305", true, false);
    }
    
    public static boolean isMinuteUrlOptEnabled() {
        return readBoolFlag("enable_a1_opt_minute_url_0115", true, false);
    }
    
    public static boolean isTipToastEnabled() {
        return readBoolFlag("enable_tip_toast_android", true, false);
    }
    
    public static boolean isDeviceUpgradeBadgeEnabled() {
        return readBoolFlag("enable_device_upgrade_badge_android", true, false);
    }
    
    public static boolean isMinutesRecordTitleViewEnabled() {
        // The default depends on the running mode. The true third argument does not change the
        // read, so this behaves like the running-mode getters that pass false.
        return readBoolFlag("enable_minutes_record_title_view", Doraemon.getRunningMode() != 4, true);
    }
    
    public static boolean isIncognitoModeSwitchEnabled() {
        // Separate from the keys read by isIncognitoModeEnabled and
        // isIncognitoFileCheckDeleteEnabled, so each incognito-related switch can be on or off on
        // its own.
        return readBoolFlag("enable_a1_incognito_mode_switch_0115", true, false);
    }
    
    public static boolean isIncognitoFileCheckDeleteEnabled() {
        return readBoolFlag("enable_incognito_file_check_delete", Doraemon.getRunningMode() != 4, false);
    }
    
    public static boolean isResetSyncFileOptEnabled() {
        return readBoolFlag("enable_a1_opt_reset_sync_file_0206", true, false);
    }
    
    public static boolean isSyncFileRepeatOptEnabled() {
        return readBoolFlag("enable_a1_opt_sync_file_repeat_1211", true, false);
    }
    
    public static boolean isSyncFileCountOptEnabled() {
        return readBoolFlag("enable_a1_opt_sync_file_count_1120", true, false);
    }
    
    public static boolean isOtaFailedOptEnabled() {
        return readBoolFlag("enable_a1_opt_ota_failed_1211", Doraemon.getRunningMode() != 4, false);
    }
    
    public static boolean isOtaUpgradeSuccessOptEnabled() {
        return readBoolFlag("enable_a1_opt_ota_upgrade_success_0206", true, false);
    }
    
    public static boolean isFixSyncFileDismissFlashEnabled() {
        return readBoolFlag("enable_a1_fix_sync_file_dismiss_flash_bug_0305", true, false);
    }
    
    public static boolean isAutoTranscribeEnabled() {
        return readBoolFlag("enable_a1_auto_transcribe_1030", Doraemon.getRunningMode() != 4, false);
    }
    
    public static boolean isOtaWindowOptEnabled() {
        return readBoolFlag("enable_a1_opt_ota_window_0122", true, false);
    }
    
    public static boolean isDownloadFileFromCloudEnabled() {
        return readBoolFlag("enable_download_file_from_cloud_1211", true, false);
    }
    
    public static boolean isUnbindDevicePlayFileEnabled() {
        return readBoolFlag("enable_a1_opt_unbind_device_play_file_0206", true, false);
    }
    
    public static boolean isStartBluetoothRecordEnabled() {
        return readBoolFlag("opt_start_bluetooth_0508_record", true, false);
    }
    
    public static boolean isUserNotBindDeviceErrorCodeEnabled() {
        return readBoolFlag("enable_a1_opt_user_not_bind_device_error_code_0206", true, false);
    }
    
    public static boolean isPermissionSwitchOptEnabled() {
        return readBoolFlag("enable_a1_permission_switch_1231", true, false);
    }
    
    public static boolean isTrustedDeviceDisableEnabled() {
        // Reads a different entry from isDisableTrustedDeviceEnabled.
        return readBoolFlag("enable_a1_opt_trusted_device_disable_0206", true, false);
    }
    
    public static boolean isTrustedDeviceCheckBluetoothPermissionEnabled() {
        return readBoolFlag("enable_a1_opt_trusted_device_check_bluetooth_permission_0122", true, false);
    }
    
    public static boolean isBluetoothDisconnectOptEnabled() {
        return readBoolFlag("enable_a1_opt_bluetooth_disconnect_0122", true, false);
    }
    
    public static boolean isAoneWhenBleDisconnectOptEnabled() {
        return readBoolFlag("enable_a1_opt_aone_when_ble_disconnect_0122", true, false);
    }
    
    public static boolean isMemosListPushEventEnabled() {
        return readBoolFlag("enable_memos_list_push_event", true, false);
    }
    
    public static boolean isMultiDeviceCollaborationEnabled() {
        // This getter and isFixMultiDeviceCollaborationEnabled read separate keys, and only this
        // one has a running-mode default.
        return readBoolFlag("enable_multi_device_collaboration_1231", Doraemon.getRunningMode() != 4, false);
    }
    
    public static boolean isAutoGenerateFlashcardEnabled() {
        return readBoolFlag("enable_a1_auto_generate_flashcard_1211", false, false);
    }
    
    public static boolean isUnbindNotifyEnabled() {
        return readBoolFlag("enable_a1_unbind_notify_0206", true, false);
    }
    
    public static boolean isRealTimeSceneReportEnabled() {
        return readBoolFlag("enable_a1_opt_real_time_scene_report_0206", true, false);
    }
    
    public static boolean isBluetoothTransferRetryIntervalEnabled() {
        // The default is false. This switch does not read the interval itself;
        // getBleRetryIntervalMs reads its own entry.
        return readBoolFlag("enable_a1_opt_bluetooth_transfer_retry_interval_1211", false, false);
    }
    
    public static boolean isVoiceMemoSendOptEnabled() {
        return readBoolFlag("enable_a1_opt_voice_memo_send_1211", true, false);
    }
    
    public static boolean isVoiceMemosJumpFlashHomeEnabled() {
        return readBoolFlag("enable_voice_memos_jump_flash_home", true, false);
    }
    
    public static boolean isSvipAlarmEnabled() {
        return readBoolFlag("enable_a1_svip_alarm_1120", true, false);
    }
    
    public static boolean isFlashHomeUseImTabEnabled() {
        return readBoolFlag("enable_flash_home_use_im_tab_0407", true, false);
    }
    
    public static boolean isProBleConnParamAutoEnabled() {
        return readBoolFlag("enable_a1_pro_ble_conn_param_auto", false, false);
    }
    
    public static boolean isRetryWifiTransferEnabled() {
        return readBoolFlag("enable_retry_wifi_transfer_1120", true, false);
    }
    
    public static boolean isGetMinutesErrorRecoverEnabled() {
        return readBoolFlag("enable_a1_opt_get_minutes_error_recover_0122", true, false);
    }
    
    public static boolean isBackEndOtaEnabled() {
        return readBoolFlag("enable_a1_back_end_ota_1231_v2", Doraemon.getRunningMode() != 4, false);
    }
    
    public static boolean isCustomRecordKeyEnabled() {
        return readBoolFlag("enable_a1_custom_record_key_0122_v2", Doraemon.getRunningMode() != 4, false);
    }
    
    public static boolean isDolbyDemoEnabled() {
        return readBoolFlag("enable_dolby_demo_0305", false, false);
    }
    
    public static boolean isDingerVoiceDialogEnabled() {
        // Same text as DINGER_VOICE_DIALOG_KEY, with a running-mode default.
        return readBoolFlag("enable_dinger_voice_dialog_v3_android", Doraemon.getRunningMode() != 4, false);
    }
    
    public static boolean isDingerRecordOpenJsapiEnabled() {
        // Uses the constant directly, so an edit to DINGER_RECORD_OPEN_JSAPI_KEY also applies
        // here.
        return readBoolFlag(DINGER_RECORD_OPEN_JSAPI_KEY, true, true);
    }
    
    public static boolean isFlashDingerClipOptEnabled() {
        return readBoolFlag("opt_flash_dinger_clip_0528", false, false);
    }
    
    public static boolean isOtaPriorityEnabled() {
        return readBoolFlag("enable_a1_ota_priority_1211", true, false);
    }
    
    public static boolean isFixJapaneseVersionEnabled() {
        return readBoolFlag("fix_japanese_version_1010", true, false);
    }
    
    public static boolean isFixExportFileErrorEnabled() {
        return readBoolFlag("enable_a1_fix_export_file_error_1211", true, false);
    }
    
    public static boolean isOtaUpdateStatusChangeEnabled() {
        return readBoolFlag("opt_ota_update_status_change_1030", true, false);
    }
    
    public static boolean isUtReportEnabled() {
        return readBoolFlag("enable_a1_ut_report_1030", false, false);
    }
    
    public static boolean isUploadErrorCodeEnabled() {
        return readBoolFlag("enable_a1_upload_error_code_1211", true, false);
    }
    
    public static boolean isCancelOtaUpdateOnBackEnabled() {
        return readBoolFlag("opt_cancel_ota_update_when_back_pressed_1030", true, false);
    }
    
    public static boolean isDarkModeOptEnabled() {
        return readBoolFlag("enable_a1_opt_dark_mode_0206", Doraemon.getRunningMode() != 4, false);
    }
    
    public static boolean isFixCleerVersionEnabled() {
        return readBoolFlag("fix_cleer_version_bug_0602_android", true, false);
    }
    
    public static boolean isDelaySyncNextFileEnabled() {
        return readBoolFlag("enable_delay_sync_next_file_0601_android", true, false);
    }
    
    public static boolean isGenerateMinuteReportEnabled() {
        return readBoolFlag("enable_a1_generate_minute_report_0122", true, false);
    }
    
    public static boolean isFixSyncingDurationZeroEnabled() {
        return readBoolFlag("fix_syncing_duration_0_when_recording_bug_0420", true, false);
    }
    
    public static boolean isWifiTransferOpusErrorEnabled() {
        return readBoolFlag("enable_wifi_transfer_opus_error", true, false);
    }
    
    public static boolean isWifiConnectProbeEnabled() {
        return readBoolFlag("enable_wifi_connect_probe_1211", false, false);
    }
    
    public static boolean isFixDeleteCompleteFromRecycleBinEnabled() {
        return readBoolFlag("fix_delete_complete_from_recycle_bin", true, false);
    }
    
    public static boolean isFixPhoneFileShowStatusEnabled() {
        return readBoolFlag("fix_phone_file_show_status_1010", true, false);
    }
    
    public static boolean isEfficiencyIslandHideDisabled() {
        // Returns the flag's value without inversion, so true here means the entry read as true,
        // whatever the method name suggests.
        return readBoolFlag("enable_disable_hide_efficiency_island_0206", true, false);
    }
    
    public static boolean isCleerOtaBluetoothMonitorEnabled() {
        return readBoolFlag("enable_cleer_ota_bluetooth_state_monitor_0407", true, false);
    }
    
    public static boolean isCleerBroadcastEnabled() {
        return readBoolFlag("enable_cleer_broadcast_0407", Doraemon.getRunningMode() != 4, false);
    }
    
    public static boolean isTrustedDeviceRegisterEnabled() {
        return readBoolFlag("enable_a1_opt_trusted_device_register_0122", true, false);
    }
    
    public static boolean isFixMultiDeviceCollaborationEnabled() {
        // The default is fixed at true, while isMultiDeviceCollaborationEnabled takes its default
        // from the running mode.
        return readBoolFlag("fix_multi_device_collaboration_1120", true, false);
    }
    
    public static boolean isRecordingGroupIdEnabled() {
        return readBoolFlag("enable_recording_group_id_1120", true, false);
    }
    
    public static boolean isRecordDurationOptEnabled() {
        return readBoolFlag("enable_a1_opt_record_duration_1211", true, false);
    }
    
    public static boolean isTrustDeviceOptEnabled() {
        return readBoolFlag("enable_a1_opt_trust_device_0122", true, false);
    }
    
    public static boolean isGenerateStartReportDurationEnabled() {
        return readBoolFlag("enable_generate_start_report_duration", true, false);
    }
    
    public static boolean isEventDispatchRepeatAllowed() {
        return readBoolFlag("enable_allow_event_dispatch_repeat", true, false);
    }
    
    public static boolean isFixMergeFileNameEnabled() {
        return readBoolFlag("fix_merge_file_name_1211", true, false);
    }
    
    public static String getSyncFileInIncognitoMode() {
        // Read with getString and a default of "0", and returned as text, so callers compare or
        // parse it themselves rather than receiving a boolean.
        return AppContextHolder2.instance.config.getString("enable_sync_file_in_incognito_mode", "0");
    }
    
    public static boolean isWifiConnectOptEnabled() {
        return readBoolFlag("opt_wifi_connect_1120", false, false);
    }
    
    public static boolean isUnbindDeviceForOrgDbEnabled() {
        return readBoolFlag("opt_unbind_device_for_org_db_info_1030", true, false);
    }
    
    public static String getReduceBleDelayValue() {
        // Returned as text with a default of "30", so parsing is left to the caller. This entry is
        // separate from the switch read by isReduceBleDelayEnabled.
        return AppContextHolder2.instance.config.getString("get_reduce_ble_delay_value_1010", "30");
    }
    
    public static boolean isBluetoothDisconnectDeviceIdEnabled() {
        return readBoolFlag("enable_a1_opt_bluetooth_disconnect_device_id_0206", true, false);
    }
    
    public static boolean isIncognitoModeEnabled() {
        // A running-mode default, unlike the fixed true default of isIncognitoModeSwitchEnabled.
        return readBoolFlag("enable_a1_incognito_mode_1231_v3", Doraemon.getRunningMode() != 4, false);
    }
    
    public static boolean isVoiceprintEnabled() {
        return readBoolFlag("enable_a1_voiceprint_1211", Doraemon.getRunningMode() != 4, false);
    }
    
    public static boolean isVoiceKeyAddMeEnabled() {
        return readBoolFlag("enable_a1_voice_key_add_me_0610", Doraemon.getRunningMode() != 4, false);
    }
    
    public static boolean isVoiceKeyAddWukongEnabled() {
        return readBoolFlag("enable_a1_voice_key_add_wukong_0609", Doraemon.getRunningMode() != 4, false);
    }
    
    public static boolean isGenerateMinutePushEnabled() {
        return readBoolFlag("enable_a1_generate_minute_push_0122", true, false);
    }
    
    public static boolean isDeleteCompleteOptEnabled() {
        return readBoolFlag("enable_a1_opt_delete_complete_0115", true, false);
    }
    
    public static boolean isConnectDeviceOptEnabled() {
        return readBoolFlag("enable_a1_opt_connect_device_0122", false, false);
    }
    
    public static boolean isConnectLastDeviceOptEnabled() {
        return readBoolFlag("enable_a1_opt_connect_last_device_0122", true, false);
    }
    
    public static boolean isReduceBleDelayEnabled() {
        // BleDelayConfig.isReduceDelayByDefault() is called on every read, before the lookup, so
        // its current answer is the default each time. The delay value itself comes from
        // getReduceBleDelayValue, which reads a separate entry.
        return readBoolFlag("enable_reduce_ble_delay_1010", BleDelayConfig.isReduceDelayByDefault(), false);
    }
    
    public static boolean isWifiSpecifierPreTimeoutEnabled() {
        return readBoolFlag("enable_wifi_specifier_pre_timeout_android", Doraemon.getRunningMode() != 4, false);
    }
    
    public static boolean isFixFilePathEmptyEnabled() {
        return readBoolFlag("fix_file_path_empty_error_1211", true, false);
    }
    
    public static boolean isFixFileSyncCountErrorEnabled() {
        return readBoolFlag("fix_a1_file_sync_count_error_bug_1120", true, false);
    }
    
    public static boolean isWifiTextOptEnabled() {
        // This literal matches WIFI_TEXT_KEY.
        return readBoolFlag("key_a1_opt_wifi_text_android", true, false);
    }
    
    public static boolean isWifiTransferHideSyncBarEnabled() {
        // This literal matches WIFI_TRANSFER_HIDE_SYNC_BAR_KEY.
        return readBoolFlag("key_a1_opt_wifi_transfer_hide_sync_bar_android", true, false);
    }
    
    public static boolean isCleerGattDirectConnectEnabled() {
        return readBoolFlag("enable_cleer_gatt_direct_connect_0407", Doraemon.getRunningMode() != 4, false);
    }
    
    public static boolean isSendVoiceToSelfOptEnabled() {
        return readBoolFlag("enable_a1_opt_send_voice_to_self_0305", true, false);
    }
    
    public static boolean isBleErrorCodeToastEnabled() {
        return readBoolFlag("enable_ble_error_code_toast_0407_android", Doraemon.getRunningMode() != 4, false);
    }
    
    public static boolean isCleerOtaStatisticsDialogEnabled() {
        return readBoolFlag("enable_cleer_ota_statistics_dialog_0602_android", Doraemon.getRunningMode() != 4, false);
    }
    
    public static boolean isSyncFileErrorRecoverOptEnabled() {
        return readBoolFlag("enable_a1_opt_sync_file_error_recover_0122", true, false);
    }
    
    public static boolean isSyncFilesDuplicateSendCmdFixEnabled() {
        return readBoolFlag("fix_sync_files_duplicate_send_cmd_0407_android", true, false);
    }
    
    public static boolean isPushUnbindEventEnabled() {
        return readBoolFlag("enable_a1_push_unbind_event_1211", true, false);
    }
    
    public static boolean isImNativeRecordEnabled() {
        return readBoolFlag("enable_im_native_record_0508", false, false);
    }
    
    public static boolean isFixUrlBackPressEnabled() {
        return readBoolFlag("fix_url_can_not_back_press_1007", false, false);
    }
    
    public static boolean isFileListHaveMoreEnabled() {
        // This literal matches FILE_LIST_HAVE_MORE_KEY, with a running-mode default.
        return readBoolFlag("enable_a1_file_list_have_more_android", Doraemon.getRunningMode() != 4, false);
    }
    
    public static boolean isFixUploadAccountErrorEnabled() {
        // This literal matches FIX_UPLOAD_ACCOUNT_ERROR_KEY.
        return readBoolFlag("key_a1_fix_upload_account_error_android", true, false);
    }
    
    public static boolean isBluetoothLoopEnabled() {
        Doraemon.getRunningMode();
        return readBoolFlag("enable_a1_opt_bluetooth_loop_0115", false, false);
    }
    
    public static boolean isCheckWifiSwitchEnabled() {
        return readBoolFlag("enable_a1_opt_check_wifi_switch_0326", Doraemon.getRunningMode() != 4, false);
    }
    
    public static boolean isAudioRateEnabled() {
        return readBoolFlag("enable_audio_rate_0420", true, false);
    }
    
    public static boolean isAudioRemarkGuardEnabled() {
        return readBoolFlag("enable_audio_remark_guard_android", true, false);
    }
    
    public static boolean isOpenApErrOptEnabled() {
        // This literal matches OPEN_AP_ERR_KEY.
        return readBoolFlag("key_a1_opt_open_ap_err_1010_android", true, false);
    }
    
    public static boolean isAudioFocusBtDisconnectEnabled() {
        return readBoolFlag("enable_a1_audio_focus_bt_disconnect_0407_android", true, false);
    }
    
    public static boolean isConnectApTimeoutOptEnabled() {
        return readBoolFlag("enable_a1_opt_connect_ap_timeout_0206", true, false);
    }
    
    public static boolean isOtaUpdateSpeedOptEnabled() {
        // This literal matches OTA_UPDATE_SPEED_KEY. Where Doraemon.isDebugMode() returns true the
        // default is true; otherwise it is false.
        return readBoolFlag("opt_start_ota_update_speed_android_1007", Doraemon.isDebugMode(), false);
    }
    
    public static boolean isAgentUnreadMsgChangeEnabled() {
        return readBoolFlag("enable_a1_agent_unread_msg_change", true, false);
    }
    
    public static boolean isNotifyUploadCompleteBugfixEnabled() {
        return readBoolFlag("enable_a1_opt_notify_upload_complete_bugfix_0206", Doraemon.getRunningMode() != 4, false);
    }
    
    public static boolean isLocationOptEnabled() {
        return readBoolFlag("enable_a1_opt_location_0122", true, false);
    }
    
    public static boolean isUpdateH5DataInfoFromDatabaseEnabled() {
        return readBoolFlag("enable_update_h5_data_info_from_database", true, false);
    }
    
    public static boolean isHuaweiMtu253Enabled() {
        return readBoolFlag("enable_a1_huawei_mtu_253_1211", true, false);
    }
    
    // Computed once and cached: enabled on Android 10 (API 29) and above.
    public static boolean isWifiTransferGrayEnabled() {
        // Only the first call, or a call after the field was reset to null, takes this branch.
        // Later calls skip the SDK check and the log entirely.
        if (wifiTransferGrayCache == null) {
            // For example, SDK_INT 28 gives false, while 29 (VERSION_CODES.Q) or 33 gives true.
            boolean supported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
            Doraemon.isDebugMode();
            // The log is written only while filling the cache, so repeated calls add no log lines.
            DingerLogger.logError("DingerInnerGrayUtils", "[enableWifiTransferGray] isInBlackList=", Boolean.FALSE);
            // The result is stored before returning, so the next call takes the cached path below.
            wifiTransferGrayCache = Boolean.valueOf(supported);
            return supported;
        }
        // The cached path does no SDK check and reads no config, so a value stored in the public
        // field by other code is returned as is.
        return wifiTransferGrayCache.booleanValue();
    }
    
    public static String getA1NameList() {
        // The default is empty. The result is returned unparsed, so callers decide how to split or
        // match the text.
        return AppContextHolder2.instance.config.getString("a1_name_list_android", "");
    }
    
    public static long getBleScanDurationSeconds() {
        try {
            // Reads the entry named by BLE_SCAN_DURATION_KEY, spelled here as a literal.
            String strBleScanDuration = AppContextHolder2.instance.config.getString("key_a1_ble_scan_duration_and_0305", "");
            // 30L is handed to ParseUtils.parseLong as its fallback; which inputs lead to it is
            // decided inside that call.
            return ParseUtils.parseLong(strBleScanDuration, 30L);
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception from the lookup or the parse gives 30, the same number passed as the
            // parse fallback.
            return 30L;
        }
    }
    
    public static String getBleScanResultTimeoutMs() {
        // The default is "5000", returned as text. A malformed entry reaches the caller unchanged,
        // since nothing is parsed here.
        return AppContextHolder2.instance.config.getString("ble_scan_result_timeout_ms_0421", "5000");
    }
    
    public static String getRefreshConnectStateValue() {
        // Reads REFRESH_CONNECT_STATE_KEY as a string with an empty default, leaving
        // interpretation to callers.
        return AppContextHolder2.instance.config.getString("refresh_a1_connect_state_1030_android", "");
    }
    
    public static boolean isMachineErrorOptEnabled() {
        // The default is fixed at true.
        return readBoolFlag("enable_a1_opt_machine_error_1225", true, false);
    }
}
