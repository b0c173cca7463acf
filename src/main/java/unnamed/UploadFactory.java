package unnamed;

/** The upload call of a data task (UploadTask3): a FileUploader2 sending the record's bytes. */
public final class UploadFactory {
    private UploadFactory() {
    }

    public static FileUploader2 createUpload(TaskRecord record, CancelListener listener) {
        FileUploader2 call = new FileUploader2();
        call.uploadBytes(record, listener);
        return call;
    }
}
