package unnamed;

/**
 * Picks a conference's audio setting by its scene: MoziConfSession's join policy and
 * P2pSession's media params. A single talk (the scene code "single_talk", or a video talk) gets
 * SingleTalkController, an audio talk TalkSwitchConfig, any other scene BaseAudioSetting on the
 * scene code's channel.
 */
public final class JoinPolicyFactory {
    private JoinPolicyFactory() {
    }

    public static AudioSetting create(ConfType scene, String sceneCode, ConfSource source, ConfConfig config) {
        if (scene == ConfType.VideoTalk || "single_talk".equals(sceneCode)) {
            return new SingleTalkController(source, config);
        }
        if ("audio_talk".equals(sceneCode)) {
            return new TalkSwitchConfig(source, config);
        }
        return new BaseAudioSetting(source, config, sceneCode);
    }
}
