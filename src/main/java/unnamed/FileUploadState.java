package unnamed;

/** Upload state of one device file as the cloud-file service reports it. */
public enum FileUploadState {
    NotUploaded,
    Uploading,
    UploadFailed,
    Uploaded
}
