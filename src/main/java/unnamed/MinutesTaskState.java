package unnamed;

/** Where making minutes from a device file stands: synced from the device, uploaded, submitted, generating, done or failed. */
public enum MinutesTaskState {
    SYNCING,
    UPLOADING,
    SUBMITTING,
    GENERATING,
    SUCCEEDED,
    FAILED
}
