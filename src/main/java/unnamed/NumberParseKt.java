package unnamed;

import kotlin.text.StringsKt;

/** Kotlin's lenient number parsing (kotlin.text toIntOrNull/toLongOrNull) under the names the callers use: null for null or unparsable text. */
public final class NumberParseKt {
    private NumberParseKt() {
    }

    public static Integer toIntOrNull(String text) {
        return text == null ? null : StringsKt.toIntOrNull(text);
    }

    public static Long toLongOrNull(String text) {
        return text == null ? null : StringsKt.toLongOrNull(text);
    }

    public static Integer parseIntOrNull(String text) {
        return toIntOrNull(text);
    }

    public static Long parseLongOrNull(String text) {
        return toLongOrNull(text);
    }
}
