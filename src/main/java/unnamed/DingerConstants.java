/*
 * Holds shared static final constants for a recording-device feature. They include web page
 * addresses and format strings, event and setting key strings, and integer codes whose names pair
 * them with many of those keys. The rest are state names, numeric limits and camelCase
 * identifiers. liveRecordingUrl is the only value chosen by a runtime check, and that check runs
 * once at class initialization. Several constants share a value, such as streamingStatus and
 * streamingState or the many codes equal to 0, 2 or 4, so a value alone does not show which
 * constant it came from.
 */
package unnamed;

public class DingerConstants {

    /**
     * serviceUrl is httpsScheme followed by serviceHost, and audioClipUrl extends serviceUrl with
     * a page path at compile time. Changing the host means keeping these three in step.
     */
    public static final String serviceHost = "recorder.vendor.example";
    public static final String serviceUrl = "https://recorder.vendor.example";
    public static final String audioClipUrl = serviceUrl + "/audio_clip.html";
    public static final String applinkHost = "links.vendor.example";
    /**
     * This format string has one %s for the target url. String.format inserts the argument as is,
     * so any query encoding has to happen before the call.
     */
    public static final String applinkPageUrl = "https://links.vendor.example/page/link?url=%s&target=panel";

    /**
     * The choice between the two variants is made by FeatureSwitches2.isDarkModeOptEnabled() only
     * while the class initializes. A later change of that switch does not alter the stored string.
     * Both variants take one %s for the device id.
     */
    public static final String liveRecordingUrl = FeatureSwitches2.isDarkModeOptEnabled()
            ? "https://pages.vendor.example/smart-hardware-ai-assistant/mobile-recording/index.html?dd_nav_translucent=true&dd_darkmode=true#/live-recording?deviceId=%s&autoStartRecording=true"
            : "https://pages.vendor.example/smart-hardware-ai-assistant/mobile-recording/index.html?dd_nav_translucent=true#/live-recording?deviceId=%s&autoStartRecording=true";
    /**
     * This address has no placeholder and is used as it stands, unlike the format strings around
     * it.
     */
    public static final String agentPageUrl = "https://pages.vendor.example/a1-agent/agent-mobile/index.html?dd_full_screen=true&dd_nav_translucent=true&dd_darkmode=true&dd_progress=false&dt_editor=true";
    public static final String switchTabDeepLink = "vendorapp://client/action/switchtab?to_app=flashminutes";

    /**
     * From here on, most entries are key strings. A neighbouring int whose name adds Code gives
     * the number for that key, for example deviceStatusChange with deviceStatusChangeCode 2 and
     * bleAndDeviceStatusChange with 0.
     */
    public static final String streamingStatus = "streaming";
    public static final String storageType = "storage_type";
    public static final String deviceStatus = "device_status";
    public static final String fileUploadProcess = "file_upload_process";
    public static final String intentKeyHasNewFile = "intent_key_has_new_file";
    public static final String a2dpStateChange = "a2dp_state_change";
    public static final String deviceStatusChange = "device_status_change";
    /**
     * The two device-status keys carry different codes, 2 and 0, so the key and its code must be
     * kept together when either is changed.
     */
    public static final int deviceStatusChangeCode = 2;
    public static final String bondedState = "bonded";
    public static final String bleAndDeviceStatusChange = "ble_and_device_status_change";
    public static final int bleAndDeviceStatusChangeCode = 0;
    public static final String doaResult = "doa_result";
    public static final String vendorNotify = "vendor_notify";
    public static final String intentKeyExtra = "intent_key_extra";
    public static final String asrResult = "asr_result";
    public static final int asrResultCode = 0;
    public static final String enableIncognitoMode = "enable_incognito_mode";
    public static final String wifiType = "wifi";
    public static final String bleType = "ble";
    public static final String startAction = "start";
    public static final String stopAction = "stop";
    public static final String pauseAction = "pause";
    public static final String resumeAction = "resume";
    public static final String holdAction = "hold";
    public static final String unholdAction = "unhold";
    public static final String geoLocation = "geoLocation";
    public static final String minutesTemplateId = "openapi.minutesTemplateId";
    /**
     * thirteenString holds the same value as text, "13", for places that compare strings instead
     * of ints.
     */
    public static final int deviceCode13 = 13;
    public static final String iotDeviceDomain = "dtiot.dinger";
    public static final int deviceCode1415 = 1415;
    public final static String voiceButton = "voice_button";
    public final static String voiceButtonFunctionMode = "voice_button_function_mode";
    /**
     * These button values are strings "1" to "3", not ints, so they match only textual values.
     * valueTwo to valueFive repeat the pattern from "2" to "5", and voiceButtonValueTwo equals
     * valueTwo.
     */
    public final static String voiceButtonValueOne = "1";
    public final static String voiceButtonValueTwo = "2";
    public final static String voiceButtonValueThree = "3";
    public final static String defaultSourceLanguage = "default_source_language";
    public final static String defaultSpeakerDiarization = "default_speaker_diarization";
    public final static String enableRecordLocation = "enable_record_location";
    public static final String audioClip = "audioClip";
    public static final int enableIncognitoModeCode = 3;
    public static final String realtimeTranscription = "realtimeTranscription";
    public static final int defaultSourceLanguageCode = 2;
    public static final int voiceButtonFunctionModeCode = 4;
    public static final String autoRealtimeAsr = "auto_realtime_asr";
    public static final int autoRealtimeAsrCode = 1;
    /**
     * autoGenerateMinutesDurationCode and audioEventCode are both 4, as are
     * voiceButtonFunctionModeCode and deviceListUpdateCode, so the number 4 alone cannot tell
     * these keys apart.
     */
    public static final int autoGenerateMinutesDurationCode = 4;
    public static final int audioEventCode = 4;
    /**
     * largeLimit is written as 960 * 1000, which is 960000. largeLimitPlusOne is 960000 + 1, which
     * is 960001, spelled as a separate literal, so editing one without the other breaks the
     * plus-one relation. smallLimit is 770000 and noLimit is 0.
     */
    public static final int largeLimit = 960 * 1000;
    public static final int largeLimitPlusOne = 960000 + 1;
    public static final int smallLimit = 770000;
    public static final int noLimit = 0;
    /**
     * The activity is named as a fully qualified class-name string, so this class has no
     * compile-time reference to it.
     */
    public final static String chatMsgActivityClass = "com.alibaba.android.dingtalkim.activities.ChatMsgActivity";
    public static final String lippiDevice = "lippi.device";
    public static final String infoUpdate = "info_update";
    public static final int infoUpdateCode = 2;
    /**
     * mergeInfoUpdate uses code 0, while infoUpdate uses 2, so the merged and plain update events
     * are told apart by code as well as by key.
     */
    public static final String mergeInfoUpdate = "merge_info_update";
    public static final int mergeInfoUpdateCode = 0;
    public static final String noteUpdate = "note_update";
    public static final String minutesUpdate = "minutes_update";
    public static final String audioEvent = "audio_event";
    public static final String audioMemoListUpdate = "audio_memo_list_update";

    public static final String recStreaming = "rec_streaming";
    public static final String convertInfoUpdate = "convert_info_update";
    /**
     * This is the only negative code in the class, which keeps it apart from every
     * zero-or-positive code.
     */
    public static final int convertInfoUpdateCode = -1;
    /**
     * State names are plain lowercase strings. streamingState repeats the value of
     * streamingStatus, so either constant matches the same text.
     */
    public static final String recordingState = "recording";
    public static final String streamingState = "streaming";
    public static final String pausedState = "paused"; //暂停
    public static final String connectedState = "connected";
    public static final String disconnectedState = "disconnected";
    public static final String installation = "installation";
    public static final String bleStatus = "ble_status";
    public static final String bleDisconnectReason = "ble_disconnect_reason";
    public static final String bleConnectReason = "ble_connect_reason";
    public static final String idleState = "idle";
    /**
     * The status codes are stored as text in three runs: 1001 to 1005, 1101 to 1104 and 1201 to
     * 1205. Numbers inside a run are consecutive, but the runs leave gaps.
     */
    public static final String code1001 = "1001";
    public static final String code1002 = "1002";
    public static final String code1003 = "1003";
    public static final String code1004 = "1004";
    public static final String code1005 = "1005";
    public static final String code1101 = "1101";
    public static final String code1102 = "1102";
    public static final String code1103 = "1103";
    public static final String code1104 = "1104";
    public static final String code1201 = "1201";
    public static final String code1202 = "1202";
    public static final String code1203 = "1203";
    public static final String code1204 = "1204";
    public static final String code1205 = "1205";
    public static final String valueTwo = "2";
    public static final String valueThree = "3";
    public static final String valueFour = "4";
    public static final String valueFive = "5";
    public static final String thirteenString = "13";
    /**
     * Most entries from here are camelCase identifiers, mixed with snake_case keys such as
     * upgrade_successful and ota_result. Each style appears in both groups.
     */
    public static final String fullbandSpeech = "fullbandSpeech";
    public static final String enableRtcTranslate = "enable_rtc_translate";
    public static final String audioSourceDefault = "audioSourceDefault";
    public static final String voiceKeyCustomization = "voiceKeyCustomization";
    public static final String voiceKeyAddMe = "voiceKeyAddMe";
    public static final String upgradeSuccessful = "upgrade_successful";
    public static final String renameSpeaker = "renameSpeaker";
    public static final String autoMinutes = "autoMinutes";
    public static final String canRename = "canRename";
    public static final String autoCheck = "autoCheck";
    /**
     * This is only the scheme with its two slashes, so prepending it to serviceHost gives exactly
     * serviceUrl.
     */
    public static final String httpsScheme = "https://";
    public static final String voiceKeyCustomizationVersion = "voiceKeyCustomizationVersion";
    public static final String noteMark = "noteMark";
    public static final String channelDinger = "channel_dinger";
    public static final int channelDingerCode = 1;
    public static final String deviceFileSync = "deviceFileSync";
    public static final String deviceFileDelete = "deviceFileDelete";
    public static final String cloudFileDelete = "cloudFileDelete";
    public static final String fileMerge = "fileMerge";
    public static final String isEncrypt = "isEncrypt";
    public static final String voiceKeyAddWukong = "voiceKeyAddWukong";
    /**
     * otaResult and otaResultV2 are separate keys with codes 2 and 3, and otaUIV2 is a separate
     * camelCase identifier.
     */
    public static final String otaResult = "ota_result";
    public static final int otaResultCode = 2;
    public static final String otaUIV2  = "otaUIV2";
    public static final String otaResultV2 = "ota_result_v2";
    public static final int otaResultV2Code = 3;
    public static final String dolbyDemo = "dolbyDemo";
    public static final String fixBleDisconnectParamsLost = "fixBleDisconnectParamsLost";
    public static final String geoLocationSetting = "geoLocationSetting";
    public static final String enableAudioRate = "enableAudioRate";
    public static final String otaWifiTransfer = "otaWifiTransfer";
    /**
     * The two location strings are snake_case or single-word values, unlike geoLocation and
     * geoLocationSetting above.
     */
    public final static String locationKey = "location";
    public final static String locationClosed = "location_closed";
    public static final String deleteAudioFiles= "deleteAudioFiles";
    public static final String convertAudioFormat = "convertAudioFormat";
    public static final String syncStateManager = "syncStateManager";
    public static final String wifiTransfer = "wifiTransfer";
    public static final String nameUpdated = "nameUpdated";
    public static final String historyFileAddAccountParam = "historyFileAddAccountParam";
    public static final String batchMinutesGenerate = "batchMinutesGenerate";
    public static final String permissionSwitch = "permissionSwitch";
    /**
     * The autoGenerateMinutes keys use code 1 for the flag, 4 for the duration (defined earlier
     * with audioEventCode) and 0 for the duration limit.
     */
    public static final String autoGenerateMinutes = "auto_generate_minutes";
    public static final int autoGenerateMinutesCode = 1;
    public static final String autoGenerateMinutesDuration = "auto_generate_minutes_duration";
    public static final String autoGenerateMinutesDurationLimit = "auto_generate_minutes_duration_limit";
    public static final int autoGenerateMinutesDurationLimitCode = 0;
    public static final String autoMinutesLimit = "autoMinutesLimit";
    public static final String multiDeviceSwitch = "multiDeviceSwitch";
    public static final String backEndOta  = "backEndOta";
    public static final String fileListUpdate = "file_list_update";
    /**
     * The update codes run 0, 1, 2, 3 and 5 for file list, minutes info, note, minutes and memo
     * list, with deviceListUpdateCode filling 4. doaResultCode is also 5, so 5 appears twice.
     */
    public static final int fileListUpdateCode = 0;
    public static final String minutesInfoUpdate = "minutes_info_update";
    public static final int minutesInfoUpdateCode = 1;
    public static final int noteUpdateCode = 2;
    public static final int minutesUpdateCode = 3;
    public static final int audioMemoListUpdateCode = 5;
    public static final String recordVoiceprint = "recordVoiceprint";
    public static final String defaultLlm = "default_llm";
    public static final String defaultMinutesTemplate = "default_minutes_template";
    public static final String assistantButtonInfo  = "assistantButtonInfo";
    public static final String deviceListUpdate = "device_list_update";
    /**
     * storageTypeCode is 0, like mergeInfoUpdateCode, fileListUpdateCode and several others.
     */
    public static final int storageTypeCode = 0;
    public static final int deviceListUpdateCode = 4;
    public static final int doaResultCode = 5;
    public static final String incognitoMode = "incognitoMode";
    public static final String incognitoModeVersion = "incognitoModeVersion";
    public static final String isClippedFile = "isClippedFile";
    public static final String isSmartClipped = "isSmartClipped";
    public static final String audioClipResult = "audio_clip_result";
}
