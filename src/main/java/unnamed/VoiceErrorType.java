package unnamed;

/**
 * What failed on the realtime voice sheet (VoiceSelectionFragment): loading the voices, or applying
 * the chosen ones.
 */
public enum VoiceErrorType {
    LOAD,
    APPLY
}
