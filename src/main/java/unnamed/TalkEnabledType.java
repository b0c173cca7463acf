package unnamed;

/** Marks a talk setting that talks outside the media server (the settings test it). */
public interface TalkEnabledType extends AudioSetting {
}
