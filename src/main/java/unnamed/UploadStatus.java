package unnamed;

/** Status of one upload task (a device file on its way to the cloud store), and the uploader's outcomes. */
public enum UploadStatus {
    PENDING,
    UPLOADING,
    SUCCEEDED,
    FAILED,
    CANCELED,
    REJECTED,
    RETRY_EXHAUSTED,
    SERVER_ERROR,
    EMPTY_RESPONSE,
    IO_FAILED,
    IO_RETRY
}
