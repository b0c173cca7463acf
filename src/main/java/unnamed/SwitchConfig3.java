package unnamed;

/**
 * The audio setting of a talk scene: TalkSwitchConfig and SingleTalkController narrow
 * it by their channel; a conference's own setting is BaseAudioSetting.
 */
public class SwitchConfig3 extends BaseAudioSetting {

    public SwitchConfig3(ConfSource mode, ConfConfig bizConfig) {
        super(mode, bizConfig);
    }

    /** Only the audio talk's setting is in talk mode. */
    public boolean isTalkMode() {
        return false;
    }
}
