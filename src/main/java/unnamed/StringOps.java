package unnamed;

import kotlin.text.StringsKt;

/** Kotlin's trim helpers (kotlin.text.StringsKt) under the name the callers use. */
public final class StringOps {
    private StringOps() {
    }

    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }

    public static String trimEnd(String text, char... chars) {
        return StringsKt.trimEnd(text, chars);
    }
}
