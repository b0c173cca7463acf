package unnamed;

/** Marks a talk setting that talks outside the media server (part rtc; the settings test it). */
public interface TalkEnabledType extends AudioSetting {
}
