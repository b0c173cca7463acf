package unnamed;

/** What the module does on its own with a new recording, as the recorder's settings ask (UploadSettingsKt.resolveMode). */
public enum AutomaticAction {
    NONE,
    UPLOAD_FILE,
    GENERATE_MINUTES
}
