package unnamed;

/**
 * Failure of an object-storage upload.
 */
public final class OssError {
    public final String code;
    public final String message;

    public OssError(String code, String message) {
        this.code = code;
        this.message = message;
    }
}
