package unnamed;

/** Part notes-detail: why fetching a recorder file's audio from the device failed. */
public enum SyncErrorKind {
    SYNC_FAILED,
    DEVICE_DISCONNECTED
}
