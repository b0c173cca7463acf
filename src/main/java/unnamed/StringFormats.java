package unnamed;

import java.util.Locale;

/** Kotlin's String.lowercase(locale) in the expanded form the callers use (locale, its name, text, locale, message). */
public final class StringFormats {
    private StringFormats() {
    }

    public static String lowerCase(Locale locale, String localeName, String text, Locale sameLocale, String message) {
        return text.toLowerCase(locale);
    }
}
