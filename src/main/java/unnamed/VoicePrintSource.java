package unnamed;

/** Where a voiceprint sample is recorded: on the A1 recorder or by the phone's app. */
public enum VoicePrintSource {
    A1,
    APP
}
