package unnamed;

import java.net.URI;
import java.net.URISyntaxException;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class WebSocketUrls {

    @NotNull
    public static final String WSS_SCHEME = "wss";

    /**
     * true iff [value] is a well-formed URI whose scheme is exactly `wss` and whose host is not blank.
     */
    public static final boolean isValidWssUrl(@Nullable String value) {
        // Null or blank input is rejected before any parsing.
        if (value == null || StringUtils6.isBlank(value)) return false;
        try {
            URI uri = new URI(value);
            // The URI must have the wss scheme and a non-blank host. Strings without a host, such
            // as "wss:foo", fail.
            return kotlin.jvm.internal.Intrinsics.areEqual(uri.getScheme(), WSS_SCHEME) && uri.getHost() != null && !StringUtils6.isBlank(uri.getHost());
        } catch (URISyntaxException ignored) {
            // Malformed input returns false instead of throwing.
            return false;
        }
    }

    /** Builds the error for unsupported email/password auth. */
    @NotNull
    public static final ServiceError emailPasswordUnsupportedError() {
        // Builds a new error on each call, with code "-4330", the int 4, and null for the rest.
        return new ServiceError(
                "-4330",
                "email/password auth is not implemented by this AccountGateway",
                null,
                4,
                null
        );
    }
}
