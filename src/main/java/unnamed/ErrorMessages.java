package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** The text a screen shows for a service error. */
public final class ErrorMessages {
    private ErrorMessages() {
    }

    /** The error's message; when it has none, the fallback; failing that, its code. */
    @NotNull
    public static String messageOf(@NotNull ServiceError error, @Nullable String fallback) {
        if (error.message != null && !error.message.trim().isEmpty()) {
            return error.message;
        }
        if (fallback != null && !fallback.isEmpty()) {
            return fallback;
        }
        return String.valueOf(error.code);
    }
}
