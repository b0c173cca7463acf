package unnamed;

import owt.base.GrayConfigProvider;
import owt.base.utils.GrayField;

import java.util.Locale;

/**
 * One conference's config (the session factory makes one per session, the session hands
 * it out as getRemoteStats, and the per-conference services read it): its feature switches, each a
 * gray value of the host's provider under the switch's name in lower case, off without a provider,
 * and the status report's retry count (the gray "status_report_retry_times").
 */
public class ConfConfig {

    /** The conference's feature switches. */
    public enum FeatureKeys {
        CHECK_SCREEN_CAST_STREAM,
        COMPAT_ONE_RTC_260829,
        /** The conference listener hears a state change before the session's listeners (BaseConfSession). */
        DUAL_STREAM,
        ENABLE_A1_AUDIO_MODE_SET_FOCUS,
        ENABLE_A1_AUDIO_PLAY_DEFAULT_CLOSE,
        ENABLE_CHANGE_NICK_PRE_CONF,
        ENABLE_INMEETING_SI_CONFIG_260819,
        ENABLE_REMIND_SUBTITLE,
        EXTERNAL_USER_ENABLED,
        FIX_BIZ_VERSION_MODEL,
        FIX_CAMERA_ERROR_STATE,
        FIX_CAMERA_PUBLISH_250220,
        FIX_FLASH_RPC_PARAMS,
        FIX_GROUP_MUTE_ALL_MODIFYTIME,
        FIX_LEAVE_KICKED,
        FIX_PTSN_USER_RE_INVITE_BUG_250626,
        FIX_SELF_USER_PROFILE,
        FIX_SIP_PHONE_ICON_STATE,
        FIX_VB_BLEND_ALIGN16_260902,
        FORBID_VIRTUAL_BG,
        IS_DUMP_OPEN_MEDIA_STACK,
        IS_JOIN_ALERT_DIALOG_V2,
        IS_VOICE_ACTIVE_DETECT_ENABLE_ANDROIDL_TO_ANDROIDN,
        MEMBERS_THREAD_CHECKER_ENABLE,
        OFFLINE_AI_MINUTES_DIRECT,
        OPT_AUDIO_DEV_SWITCH_AEC,
        OPT_AUDIO_DEV_SWITCH_AEC_HONOR,
        OPT_AUDIO_DEV_SWITCH_AEC_HUAWEI,
        OPT_AUDIO_DEV_SWITCH_AEC_OPPO,
        OPT_AUDIO_DEV_SWITCH_AEC_VIVO,
        OPT_AUDIO_DEV_SWITCH_AEC_XIAOMI,
        OPT_CLOUD_RECORD_250515,
        OPT_CREATE_MEMBER_FOR_MJ,
        /** AI interpreter: the supported languages are cached per account across conferences. */
        OPT_FLASH_RECORD_TTS_CACHE,
        OPT_FLOAT_MEMBER_PRIORITY,
        /** MemberNodeManager: removals queue a detach op; range moves and sorts of member nodes. */
        OPT_MEMBER_NODE_REMOVE,
        OPT_MEMBER_NODE_RANGE,
        OPT_MEMBER_NODE_RANGE_SORT,
        OPT_SELF_STREAM_GET,
        OPT_SIGNAL_LEVEL_250109,
        ROOMS_AUTO_MUTE_CHANGE,
        RUNTIME_CHECK_STRICT,
        /** The channels (scene codes, comma separated) whose audio may run in several processes. */
        SUPPORT_MULTI_PROCESS_BIZ,
        /** An audio talk switches its recording by the record level too, not by its callback only. */
        SWITCH_AUDIO_RECORD_BY_REC_LEVEL,
        /** AI interpreter: the translated voice plays alongside the original audio. */
        simultaneousAudio;

        /** The gray key the switch is read under. */
        public String key() {
            return name().toLowerCase(Locale.ROOT);
        }
    }

    /** The host's gray values; null reads every switch as off. */
    public GrayConfigProvider grayConfig;
    /** Retries of a status report; RetryStatusReporter keeps its own default when not a number. */
    public String retryTimes;

    public boolean isEnabled(FeatureKeys key) {
        GrayConfigProvider provider = grayConfig;
        return key != null && provider != null && provider.getBoolean(key.key(), GrayField.Platform.Gaea, false);
    }

    /** The switch's text value; empty without a provider. */
    public String getString(FeatureKeys key) {
        GrayConfigProvider provider = grayConfig;
        return key == null || provider == null ? "" : provider.getString(key.key(), GrayField.Platform.Gaea, "");
    }

    public boolean isFeatureEnabled(FeatureKeys key) {
        return isEnabled(key);
    }
}
