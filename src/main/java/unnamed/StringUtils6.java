/*
 * Static wrappers around Kotlin's StringsKt text functions, plus plain null and length checks;
 * none of them keeps state.
 */
package unnamed;

import kotlin.text.StringsKt;

/** Kotlin's text checks (kotlin.text.StringsKt) under the names the callers use. */
public final class StringUtils6 {
    private StringUtils6() {
    }

    public static boolean isBlank(CharSequence text) {
        // The text goes straight to Kotlin, whose non-null parameter check rejects null; use
        // isNullOrBlank when the text may be null.
        return StringsKt.isBlank(text);
    }

    public static boolean isNullOrBlank(CharSequence text) {
        // The null test runs first, so null counts as blank without ever reaching StringsKt.
        return text == null || StringsKt.isBlank(text);
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isEmptyText(CharSequence text) {
        return isEmpty(text);
    }

    public static boolean isNullOrEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean equals(String a, String b, boolean ignoreCase) {
        return StringsKt.equals(a, b, ignoreCase);
    }

    public static boolean equalsIgnoreCase(String a, String b) {
        // Kotlin's nullable equals: two nulls are equal, and with ignoreCase true "Abc" equals
        // "aBC".
        return StringsKt.equals(a, b, true);
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    /** Kotlin's default-arguments form: bit 2 leaves ignoreCase false. */
    public static boolean startsWith(String text, String prefix, boolean ignoreCase, int mask, Object marker) {
        // Example: mask 2 with ignoreCase true checks case-sensitively, so "Abc" does not start
        // with "a"; mask 0 keeps the flag that was passed.
        return StringsKt.startsWith(text, prefix, (mask & 2) != 0 ? false : ignoreCase);
    }

    public static String repeat(CharSequence text, int count) {
        // Kotlin rejects a negative count with IllegalArgumentException; a count of 0 gives "".
        return StringsKt.repeat(text, count);
    }
}
