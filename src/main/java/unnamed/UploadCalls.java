package unnamed;

/** The upload call of a file task (UploadTask4): a FileUploader2 sending the record's file. */
public final class UploadCalls {
    private UploadCalls() {
    }

    public static FileUploader2 create(TaskRecord record, CancelListener listener) {
        FileUploader2 call = new FileUploader2();
        call.uploadFile(record, listener);
        return call;
    }
}
