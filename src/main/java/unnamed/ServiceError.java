package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

/** An error reported through a ResultCallback: a code, a message and an optional detail. */
public final class ServiceError {
    public final String code;
    public final String message;
    public final String detail;

    public ServiceError(String code, String message, String detail) {
        this.code = code;
        this.message = message;
        this.detail = detail;
    }

    /** Kotlin callers' form with the detail left out. */
    public ServiceError(String code, String message) {
        this(code, message, null);
    }

    /** Kotlin's default-arguments form: bit 4 leaves detail null. */
    public ServiceError(String code, String message, String detail, int mask, DefaultConstructorMarker marker) {
        this(code, message, (mask & 4) != 0 ? null : detail);
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getDetail() {
        return detail;
    }

    @Override
    public String toString() {
        return "ServiceError(code=" + code + ", message=" + message + ", detail=" + detail + ")";
    }
}
