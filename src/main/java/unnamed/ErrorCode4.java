package unnamed;

/**
 * The long link's upload failures as the uploaders (FileUploader and its callbacks) name them:
 * UploadException is the failure with its code and message; the named failures are the shared
 * ones UploadErrors lists.
 */
public final class ErrorCode4 {
    public static final UploadException PARAMS_EMPTY = UploadErrors.UPLOAD_PARAM_EMPTY;
    public static final UploadException FILE_NOT_FOUND = UploadErrors.FILE_NOT_FOUND;
    public static final UploadException FILE_EMPTY = UploadErrors.FILE_SIZE_ZERO;
    /** The server answered an upload with neither a media id nor a resource id. */
    public static final UploadException RESULT_EMPTY = UploadErrors.UPLOAD_SERVER_ERROR;

    private ErrorCode4() {
    }

    public static class UploadException extends Exception {
        private final int errorCode;
        private final String errorMessage;

        public UploadException(int errorCode, String errorMessage) {
            super(errorCode + ": " + errorMessage);
            this.errorCode = errorCode;
            this.errorMessage = errorMessage;
        }

        public int getCode() {
            return errorCode;
        }

        public String getDetail() {
            return errorMessage;
        }
    }
}
