package unnamed;

/** Marks an audio setting whose audio input cannot switch (BaseAudioSetting tests it). */
public interface LimitedAudioSetting extends AudioSetting {
}
