/*
 * Lists the translation display modes, each paired with a fixed string value, and maps such a
 * string back to its mode.
 */
package unnamed;

import java.util.Objects;
import androidx.annotation.Nullable;
import org.jetbrains.annotations.NotNull;

public enum RealtimeTranslationMode {
    LINE_BY_LINE("line_by_line"),
    SPLIT("split"),
    TRANSLATION_ONLY("translation_only");

    @NotNull
    public static final Companion Companion = new Companion();
    @NotNull
    public final String value;

    RealtimeTranslationMode(String value) {
        this.value = value;
    }

    @NotNull
    public final String getValue() {
        return value;
    }

    public static final class Companion {
        public Companion() {}

        /** Returns the mode with the given value, or {@link #LINE_BY_LINE} if none matches. */
        @NotNull
        public final RealtimeTranslationMode fromValue(@Nullable String value) {
            // Scans the modes in declaration order with Objects.equals, so matching is
            // case-sensitive. A null value or an unknown string such as "Split" matches nothing
            // and gets the default.
            for (RealtimeTranslationMode mode : RealtimeTranslationMode.values()) {
                if (Objects.equals(mode.value, value)) {
                    return mode;
                }
            }
            return LINE_BY_LINE;
        }
    }
}
