package unnamed;

/** Why voiceprint recording can't start now: a minutes recording runs, or another app holds the microphone. */
public enum VoicePrintUnavailableReason {
    MINUTES_RECORDING,
    AUDIO_IN_USE
}
