package unnamed;

/** Marks an audio setting whose audio input cannot switch (part rtc; BaseAudioSetting tests it). */
public interface LimitedAudioSetting extends AudioSetting {
}
