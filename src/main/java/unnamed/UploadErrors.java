/*
 * Shared upload error constants: two string codes, a table of numeric codes, and one prebuilt
 * UploadError per numeric code pairing it with a message. UploadError is abstract, so each
 * constant is an empty anonymous subclass. Interface fields are static and final, so every
 * reference to a constant yields the same instance.
 */
package unnamed;

public interface UploadErrors {

    String CODE_PARAM_ERROR = "4004";
    String CODE_SYSTEM_ERROR = "5000";

    /**
     * Codes run from 40001 to 40020, with 40004 and 40015 to 40019 unused. A new code must not
     * repeat one listed here, or two errors become indistinguishable.
     */
    public static interface ErrorCode2 {
        int FILE_NOT_FOUND_CODE = 40001;
        int FILE_SIZE_ZERO_CODE = 40002;
        int UPLOAD_PARAM_EMPTY_CODE = 40003;
        int UPLOAD_TIMEOUT_CODE = 40005;
        int PROTOCOL_NETWORK_ERROR_CODE = 40006;
        int UPLOAD_SERVER_ERROR_CODE = 40007;
        int FILE_CHECKSUM_MISMATCH_CODE = 40008;
        int CLIENT_INTERRUPTED_CODE = 40009;
        int FILE_READ_ERROR_CODE = 40010;
        int UNSUPPORTED_FILE_CODE = 40011;
        int UPLOAD_CANCELLED_CODE = 40012;
        int UPLOAD_RETRY_CODE = 40013;
        int CACHE_WRITE_FAILED_CODE = 40014;
        int UNKNOWN_ERROR_CODE = 40020;
    }

    /**
     * Only forwards code and message to ErrorCode4.UploadException; being abstract, it is
     * instantiated through the anonymous subclasses below.
     */
    abstract class UploadError extends ErrorCode4.UploadException {
        public UploadError(int errorCode, String errorMsg) {
            super(errorCode, errorMsg);
        }
    }

    /**
     * Created once when the interface initializes; code that throws or compares these constants
     * shares one object per error.
     */
    UploadError FILE_NOT_FOUND = new UploadError(ErrorCode2.FILE_NOT_FOUND_CODE, "File not found") {
    };
    UploadError FILE_SIZE_ZERO = new UploadError(ErrorCode2.FILE_SIZE_ZERO_CODE, "File size zero") {
    };
    UploadError UPLOAD_PARAM_EMPTY = new UploadError(ErrorCode2.UPLOAD_PARAM_EMPTY_CODE, "Upload parameter empty") {
    };
    UploadError UPLOAD_TIMEOUT = new UploadError(ErrorCode2.UPLOAD_TIMEOUT_CODE, "Upload timeout") {
    };
    UploadError PROTOCOL_NETWORK_ERROR = new UploadError(ErrorCode2.PROTOCOL_NETWORK_ERROR_CODE, "LWP protocol network error") {
    };
    UploadError UPLOAD_SERVER_ERROR = new UploadError(ErrorCode2.UPLOAD_SERVER_ERROR_CODE, "Upload server error") {
    };
    UploadError FILE_CHECKSUM_MISMATCH = new UploadError(ErrorCode2.FILE_CHECKSUM_MISMATCH_CODE, "File checksum not match") {
    };
    UploadError CLIENT_INTERRUPTED = new UploadError(ErrorCode2.CLIENT_INTERRUPTED_CODE, "Client interrupt upload") {
    };
    UploadError FILE_READ_ERROR = new UploadError(ErrorCode2.FILE_READ_ERROR_CODE, "File read error") {
    };
    UploadError UNSUPPORTED_FILE = new UploadError(ErrorCode2.UNSUPPORTED_FILE_CODE, "Unsupport file error") {
    };
    UploadError UPLOAD_CANCELLED = new UploadError(ErrorCode2.UPLOAD_CANCELLED_CODE, "upload cancel") {
    };
    UploadError UPLOAD_RETRY = new UploadError(ErrorCode2.UPLOAD_RETRY_CODE, "upload retry") {
    };
    UploadError CACHE_WRITE_FAILED = new UploadError(ErrorCode2.CACHE_WRITE_FAILED_CODE, "Cache write failed") {
    };
    UploadError UNKNOWN_ERROR = new UploadError(ErrorCode2.UNKNOWN_ERROR_CODE, "Unknown error") {
    };

}
