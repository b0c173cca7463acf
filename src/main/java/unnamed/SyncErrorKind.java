package unnamed;

/** Why fetching a recorder file's audio from the device failed. */
public enum SyncErrorKind {
    SYNC_FAILED,
    DEVICE_DISCONNECTED
}
