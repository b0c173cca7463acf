/*
 * Fixed switch settings for the audio talk channel. Talk mode is always on, switching and
 * multi-process are always off, and the channel matches only the "audio_talk" tab key.
 */
package unnamed;

public class TalkSwitchConfig extends SwitchConfig3 {

    public TalkSwitchConfig(ConfSource confSource, ConfConfig core) {
        super(confSource, core);
    }

    @Override
    public boolean isMcsMode() {
        // True unless the runtime object also implements TalkEnabledType, for example through a
        // subclass. isMcsOnly, isPaused and isLocalOnly use the same test.
        return !(this instanceof TalkEnabledType);
    }

    @Override
    public boolean isMultiProcessEnabled() {
        return false;
    }

    @Override
    public boolean isCurrentChannel(String mainTabKey) {
        return "audio_talk".equals(mainTabKey);
    }

    @Override
    public boolean isTalkMode() {
        return true;
    }

    @Override
    public boolean supportsSwitch() {
        return false;
    }

    @Override
    public boolean isMcsOnly() {
        return !(this instanceof TalkEnabledType);
    }

    @Override
    public boolean isPaused() {
        return !(this instanceof TalkEnabledType);
    }

    @Override
    public boolean isLocalOnly() {
        return !(this instanceof TalkEnabledType);
    }

    @Override
    public boolean isReadOnly() {
        // Read from the global app config on every call rather than from the sources passed to
        // this instance.
        return AppContext3.ConfigHolder.get().getConfig().readOnly;
    }

    @Override
    public CircularRefPolicy getSwitchStrategy() {
        if (bizConfig.isEnabled(ConfConfig.FeatureKeys.SWITCH_AUDIO_RECORD_BY_REC_LEVEL)) {
            return CircularRefPolicy.SwitchWithRecCallbackOrLevel;
        } else {
            return CircularRefPolicy.SwitchWithRecCallback;
        }
    }
}
