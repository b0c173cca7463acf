package unnamed;

/**
 * The failure an upload task reports when the server's answer forbids the file (DLP status 3):
 * code 400030, so the callbacks, cached record and statistics follow the failure path.
 */
public class UploadForbiddenError extends UploadErrors.UploadError {
    public UploadForbiddenError(int errorCode, String errorMsg) {
        super(errorCode, errorMsg);
    }

    public static String defaultMessage() {
        return "File forbidden";
    }
}
