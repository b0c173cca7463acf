package unnamed;

/**
 * How a conference of one scene joins and uses audio: the policy the session factory
 * picks by the scene code (JoinPolicyFactory; BaseAudioSetting for a conference, TalkSwitchConfig
 * for an audio talk, SingleTalkController for a single talk). MoziConfSession holds it as its join
 * policy and P2pSession as its media params; ConferenceClient.getRtcConfig answers it.
 */
public interface AudioSetting {
    /** How the audio input switches when the route changes (the media engine's auto switch). */
    CircularRefPolicy getSwitchStrategy();

    boolean isMcsMode();

    boolean isMcsOnly();

    boolean isMultiProcessEnabled();

    boolean isReadOnly();

    boolean supportsSwitch();

    /** Whether this setting is the one of the channel (the scene code, e.g. "audio_talk"). */
    boolean isCurrentChannel(String channel);

    boolean isTalkEnabledType();

    boolean isNotTalkEnabledType();

    boolean isLimitedAudioSetting();

    boolean isNotLimitedAudioSetting();

    boolean isPaused();

    boolean isAvailable();

    DeviceType getDeviceType();

    boolean isLocalOnly();

    boolean canRecordWith(boolean call);
}
