/*
 * Each switch lookup first checks a per-session override map that is guarded by its own lock, and
 * only then asks the host provider, so a session can pin a switch regardless of the host. String
 * settings never use the override map and go straight to the provider. The provider can be set or
 * replaced at any time, and later lookups that have no override use the new one.
 */
package owt.base;

import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;

import owt.base.utils.GrayField;

/**
 * Settings of one OWT session. Its gray switches (GrayKey) are read from the host's
 * GrayConfigProvider under the key's lower-case name; a switch the session sets itself
 * (setProperty) wins. With neither, a switch is off and a string setting empty. A session config
 * belongs to a running call, and it keeps the communication audio mode: nothing in the app sets
 * the normal or music modes.
 */
public class OwtSessionConfig {
    /**
     * Each constant's name, lower-cased, is the key sent to the provider, so renaming a constant
     * changes which host value it reads.
     */
    public enum GrayKey {
        APPLY_CAMERA2_REFACTOR,
        AUDIO_TRACK_PLAY_CALLBACK_EXCEPTION_RETRY_ENABLE,
        CAMERA_FPS_LIMIT_CONFIG,
        CAMERA_RESOLUTION_CONFIG,
        CHECK_OWT_THREAD,
        DISABLE_CURSOR_DRAW_MODEL_251010,
        ENABLE_ANDROID_MULTIPLE_TERMINALS,
        ENABLE_AUDIO_DEVICE_DIRECT_CONTROL,
        ENABLE_AV1,
        ENABLE_CAMERA_VIDEO_FRAME_MONITOR,
        /** The renderer views bundle frames (FrameBundleController; RenderConfig2.enableFrameBundle). */
        ENABLE_FRAME_BUNDLE,
        ENABLE_GRAY_SWITCH_RESET_IN_LOCK,
        ENABLE_HUAWEI_MODERN_KIT,
        ENABLE_INMEETING_SI_CONFIG_260819,
        ENABLE_LARGE_CONF_INFO_CHECK,
        ENABLE_LOW_LATENCY_DECODE_FOR_AMLOGIC,
        ENABLE_LOW_LATENCY_DECODE_FOR_EXYNOS,
        ENABLE_LOW_LATENCY_DECODE_FOR_HISI,
        ENABLE_LOW_LATENCY_DECODE_FOR_QCOM,
        ENABLE_LOW_LATENCY_DECODE_OFFICIALLY,
        ENABLE_MEDIACODEC_IMPROVE,
        ENABLE_MTK_VIDEO_ENCODER_MIN_OS_VERSION,
        ENABLE_P2P_PLAY_OUT_DELAY,
        ENABLE_P2P_RELEASE_AFTER_HANGUP,
        ENABLE_QUALITY_MONITOR,
        ENABLE_SELF_SHARING_NOTIFY,
        ENABLE_SIGNAL_LOOP_POP_OLDEST_MSG_LOOP,
        ENABLE_SOFTWARE_3A_CONFIG,
        ENABLE_UNISOC_VIDEO_DECODER_MIN_OS_VERSION,
        ENABLE_UNISOC_VIDEO_ENCODER_MIN_OS_VERSION,
        ENABLE_VIDEO_DECODE_FALLBACK_SW_SUB_DEGRADE,
        ENABLE_VIDEO_DUMP_ANDROID,
        ENABLE_VIDEO_FILTER_PERFORMANCE_RULE,
        ENLARGE_ENCODER_ACTIVITY_CHECK_INTERVAL,
        FIX_BIG_CONF_FULL_QUERY_ISSUE,
        FIX_CAMERA_1_SESSION_LEAK,
        FIX_CAMERA_FPS,
        FIX_CAMERA_MIRROR,
        FIX_CURSOR_EMPTY_DRAW,
        FIX_DATA_CHANNEL_LEAK,
        FIX_LARGE_CONF_INFO_SYNC,
        FIX_MC_DECODER_DEADLOCK,
        FIX_ONEPC_FAILOVER_BITRATE_SETTING,
        FIX_ONEPC_SUB_SSRC_ISSUE,
        FIX_ONEPC_SUB_STREAM_THREAD_ISSUE,
        FIX_P2P_PCC_RELEASE,
        FIX_P2P_STREAM_EXECUTOR,
        FIX_P2P_VIDEO_BITRATE,
        FIX_RENDER_TARGET_BINDER,
        FIX_SIGNALING_LOGOUT,
        FIX_SINK_DELEGATE_CONCURRENT,
        IS_FIX_CAMERA_ERROR,
        IS_LARGE_CONF,
        IS_MCS_SUPPORT_IPV6,
        IS_PREFER_AUDIO_RECORD_OPTION_CLEAR,
        IS_VIDEO_FRAME_TRACK_ENABLE,
        KEY_AUDIO_DEVICE_CONFIG,
        MULTI_PROCESS_ALLOW_FRAME_CALLBACK,
        OPTIMIZE_LARGE_CONF_ADVANCED,
        OPT_CLOUD_RECORD_SHARE_FILE_ERROR,
        OPT_CURSOR_DRAW,
        OPT_CURSOR_PROCESSOR_DELIVER,
        OPT_CURSOR_YUV_RENDER,
        OPT_DATA_CHANNEL_MESSAGE,
        OPT_FLASH_BLUETOOTH_ADAPT,
        OPT_LANGUAGE_AUTO_RECOGNIZE,
        OPT_LARGE_CONF_MUTE_SIGNAL,
        OPT_MIC_INTERRUPT_CHECK_RECOVER_250807,
        OPT_MOUSE_CURSOR_DS,
        OPT_P2P_AUDIO_DEVICE_START,
        OPT_SCREEN_CAPTURE_SIZE_CHANGE,
        OPT_SCREEN_SMALL_WINDOW,
        PREFER_EXTERNAL_STAT_INTERVAL,
        QUALITY_MONITOR_PROCESS,
        RACE_BEAUTIFY_DETECT_ROTATION,
        REFINE_VAD_STATS,
        REPORT_DECODER_TEXTURE_DELIVER_FAILED,
        REPORT_VIDEO_CODEC_ERROR_CODES,
        SIGNAL_ENCODER_ACTIVE_WITH_FIRST_FRAME,
        SIGNAL_TRANSPORT_DISCONNECT_CALLBACK,
        SIGNAL_TRANSPORT_NOT_USE_SENDING_LIST,
        SIMPLIFY_CAPTURE_CODE,
        VOICE_ACTIVE_HEART_BEAT_TIMEOUT,
        WEBSOCKET_TRANSPORT_ENABLE;

        /**
         * Locale.ROOT keeps the lower-casing independent of the device's default locale; for
         * example ENABLE_AV1 gives "enable_av1".
         */
        public String key() {
            return name().toLowerCase(Locale.ROOT);
        }
    }

    /**
     * Null until setGrayConfigProvider is called; until then every switch without an override
     * reads false and every string reads "".
     */
    private GrayConfigProvider grayConfigProvider;
    /**
     * Holds explicit overrides only. A key that is absent falls through to the provider, and once
     * an entry is set it cannot be removed, only overwritten.
     */
    private final Map<GrayKey, Boolean> properties = new EnumMap<>(GrayKey.class);

    public OwtSessionConfig() {
    }

    public void setGrayConfigProvider(GrayConfigProvider grayConfigProvider) {
        this.grayConfigProvider = grayConfigProvider;
    }

    /**
     * An override wins even when it is false: after setProperty(ENABLE_AV1, false), getProperty
     * returns false even if the provider says true. EnumMap rejects a null key with a
     * NullPointerException.
     */
    public void setProperty(GrayKey key, boolean value) {
        synchronized (properties) {
            properties.put(key, value);
        }
    }

    public boolean getProperty(GrayKey key) {
        synchronized (properties) {
            // The override is read under the lock, but the lock is released before the provider is
            // called, so a slow provider does not block setProperty.
            Boolean value = properties.get(key);
            if (value != null) {
                return value;
            }
        }
        // The field is copied into a local once, so the null check and the call are made on the
        // same provider even if it is swapped at the same moment.
        GrayConfigProvider provider = grayConfigProvider;
        return provider != null && provider.getBoolean(key.key(), GrayField.Platform.Gaea, false);
    }

    /**
     * Overrides are not consulted here, so setProperty has no effect on what this method returns.
     */
    public String getPropertyString(GrayKey key) {
        GrayConfigProvider provider = grayConfigProvider;
        return provider == null ? "" : provider.getString(key.key(), GrayField.Platform.Gaea, "");
    }

    public boolean useNormalAudioMode() {
        return false;
    }

    public boolean isMusicMode() {
        return false;
    }

    public boolean isCallActive() {
        return true;
    }
}
