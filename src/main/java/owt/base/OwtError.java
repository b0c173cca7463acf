package owt.base;

/** An error the OWT SDK hands to ActionCallback.onFailure: a code (0 when none) and a message. */
public class OwtError {
    public final int errorCode;
    public final String errorMessage;

    public OwtError(String errorMessage) {
        this(0, errorMessage);
    }

    public OwtError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        return "OwtError{code=" + errorCode + ", message=" + errorMessage + "}";
    }
}
