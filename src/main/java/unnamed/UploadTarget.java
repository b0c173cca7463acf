package unnamed;

/** Where a device recording is uploaded: the user's cloud file store, or temporarily, only to make minutes. */
public enum UploadTarget {
    CLOUD_STORAGE,
    TEMPORARY_FOR_MINUTES
}
