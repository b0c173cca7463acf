package unnamed;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.Set;

/**
 * The conference engine's config: switches read with isEnabled(Keys) and the few
 * values the engine hands to the media SDK when it loads (ConfEngineImpl.initSdkConfig). A fresh
 * instance has every switch off except the defaults below.
 */
public class ConfigFlags {
    /** Switches of the engine. */
    public enum Keys {
        HOOK_FD_CHECK,
        USE_BLUETOOTH_DETECTOR_V3,
        OPT_BLUETOOTH_BUGFIX_250828,
        OPT_BLUETOOTH_BUGFIX_260115,
        VOICE_DING_SWITCH_TO_MCS,
        ENABLE_MULTI_RPC_CHANNEL,
        USE_REQUEST_ID,
        /** Mute commands carry the stream ids of the external (SIP/PSTN) members (ControlServiceImpl, StreamParams); off. */
        EXTERNAL_USER_ENABLED,
        ENABLE_ROOM_ID,
        NOTIFY_SELF_SHARING,
        /** ModelConvertor: the conference info passes on whether the nick may change. */
        CONF_INFO_PASS_ALLOW_CHANGE_NICK_FLAG
    }

    /** The same switches, under the name some callers use. */
    public static final class Key {
        public static final Keys HOOK_FD_CHECK = Keys.HOOK_FD_CHECK;
        public static final Keys USE_BLUETOOTH_DETECTOR_V3 = Keys.USE_BLUETOOTH_DETECTOR_V3;
        public static final Keys OPT_BLUETOOTH_BUGFIX_250828 = Keys.OPT_BLUETOOTH_BUGFIX_250828;
        public static final Keys OPT_BLUETOOTH_BUGFIX_260115 = Keys.OPT_BLUETOOTH_BUGFIX_260115;
        public static final Keys VOICE_DING_SWITCH_TO_MCS = Keys.VOICE_DING_SWITCH_TO_MCS;
        public static final Keys ENABLE_MULTI_RPC_CHANNEL = Keys.ENABLE_MULTI_RPC_CHANNEL;

        private Key() {
        }
    }

    private final Set<Keys> switchedOn = EnumSet.noneOf(Keys.class);
    /** Whether a member keeps its sub status when the server answers sub status 22 or 23 (ModelConvertor); off. */
    public boolean enabled;

    /** Whether incoming calls are taken at all. */
    public boolean incomingCallEnabled = true;
    /** Whether the conference RPCs retry fast over the multi-channel link (MoziConfRpcServiceImpl); off. */
    public boolean rpcFastRetryEnabled;
    /** Subscriptions before PcChannelGuard reports a leak. */
    public int maxChannels = 12; // PcChannelGuard.DEFAULT_MAX_CHANNELS
    /** Whether a remote video whose stream gets blocked drops to a lower resolution (StreamObserver); off. */
    public boolean limitVideoOnBlock;
    /** Device models on which OpenSL ES is not used, comma separated. */
    public String openslesBlacklist;
    /** The audio device config the media SDK starts with. */
    public String audioDeviceDefaultConfig;
    /** Device models (Build.MODEL) whose hardware decoder falls back to the other one. */
    public String[] preferFallbackHardwareDecoderModels;
    /** Whether a failed outgoing P2P call also sends its bye over the RPC link (P2pSession); off. */
    public boolean enableFallback;
    /** Whether an audio talk's audio setting is read-only (TalkSwitchConfig); off. */
    public boolean readOnly;

    public ConfigFlags() {
    }

    public boolean isEnabled(Keys key) {
        synchronized (switchedOn) {
            return key != null && switchedOn.contains(key);
        }
    }

    public ConfigFlags setEnabled(Keys key, boolean on) {
        if (key != null) {
            synchronized (switchedOn) {
                if (on) {
                    switchedOn.add(key);
                } else {
                    switchedOn.remove(key);
                }
            }
        }
        return this;
    }

    @Override
    public String toString() {
        synchronized (switchedOn) {
            return "ConfigFlags{enabled=" + switchedOn
                    + ", incomingCallEnabled=" + incomingCallEnabled
                    + ", maxChannels=" + maxChannels
                    + ", openslesBlacklist=" + openslesBlacklist
                    + ", audioDeviceDefaultConfig=" + audioDeviceDefaultConfig
                    + ", preferFallbackHardwareDecoderModels=" + Arrays.toString(preferFallbackHardwareDecoderModels)
                    + "}";
        }
    }
}
