package unnamed;

/**
 * The upload call of a file with its thumbnail (ChainedRequest): a FileUploader2 sending the
 * thumbnail first and then the main file under the thumbnail's key.
 */
public final class UploadCallFactory {
    private UploadCallFactory() {
    }

    public static FileUploader2 create(TaskRecord main, TaskRecord thumb, CancelListener listener) {
        FileUploader2 call = new FileUploader2();
        call.uploadWithThumb(main, thumb, listener);
        return call;
    }
}
