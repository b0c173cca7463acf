/*
 * Holds named char constants for typographic and special characters, plus a singleton INSTANCE.
 * The empty static methods carry Kotlin annotations for version and deprecation and have no effect
 * when they run.
 */
package unnamed;

import kotlin.SinceKotlin;
import org.jetbrains.annotations.NotNull;

public final class Typography {

    /**
     * Curly quotes, daggers, bullet, ellipsis and primes, all outside the ASCII range.
     */
    public static final char RIGHT_DOUBLE_QUOTE = '\u201d';
    public static final char DOUBLE_LOW_QUOTE = '\u201e';
    public static final char DAGGER = '\u2020';
    public static final char DOUBLE_DAGGER = '\u2021';
    public static final char BULLET = '\u2022';
    public static final char ELLIPSIS = '\u2026';
    public static final char PRIME = '\u2032';
    public static final char DOUBLE_PRIME = '\u2033';
    /**
     * Currency, trademark and comparison signs.
     */
    public static final char EURO = '\u20ac';
    public static final char TRADEMARK = '\u2122';
    public static final char ALMOST_EQUAL = '\u2248';
    public static final char NOT_EQUAL = '\u2260';
    public static final char LESS_OR_EQUAL = '\u2264';
    public static final char GREATER_OR_EQUAL = '\u2265';
    /**
     * These hold the same values as LEFT_GUILLEMET_ANGLE and RIGHT_GUILLEMET_ANGLE below, so
     * either name can be used.
     */
    public static final char LEFT_GUILLEMET = '\u00ab';
    public static final char RIGHT_GUILLEMET = '\u00bb';
    /**
     * Plain ASCII characters that often need escaping in markup.
     */
    public static final char QUOTE = '"';
    public static final char DOLLAR = '$';
    public static final char AMPERSAND = '&';
    public static final char LESS = '<';
    public static final char GREATER = '>';
    /**
     * Non-breaking space; it looks like a normal space but stops a line break there.
     */
    public static final char NBSP = '\u00a0';
    public static final char TIMES = '\u00d7';
    public static final char CENT = '\u00a2';
    public static final char POUND = '\u00a3';
    public static final char SECTION = '\u00a7';
    public static final char COPYRIGHT = '\u00a9';
    /**
     * Same char values as LEFT_GUILLEMET and RIGHT_GUILLEMET above.
     */
    public static final char LEFT_GUILLEMET_ANGLE = '\u00ab';
    public static final char RIGHT_GUILLEMET_ANGLE = '\u00bb';
    public static final char REGISTERED = '\u00ae';
    public static final char DEGREE = '\u00b0';
    public static final char PLUS_MINUS = '\u00b1';
    public static final char PILCROW = '\u00b6';
    public static final char MIDDLE_DOT = '\u00b7';
    public static final char HALF = '\u00bd';
    /**
     * Dashes and single quotes.
     */
    public static final char EN_DASH = '\u2013';
    public static final char EM_DASH = '\u2014';
    public static final char LEFT_SINGLE_QUOTE = '\u2018';
    public static final char RIGHT_SINGLE_QUOTE = '\u2019';
    public static final char SINGLE_LOW_QUOTE = '\u201a';
    public static final char LEFT_DOUBLE_QUOTE = '\u201c';

    /**
     * Built through the int constructor, which does nothing with its argument.
     */
    @NotNull
    public static final Typography INSTANCE = new Typography(0);

    /**
     * No state is set up; the class holds only static members.
     */
    public Typography() {
    }

    /**
     * Empty body; only the annotation, which records Kotlin 1.6, carries meaning.
     */
    @SinceKotlin(
            version = "1.6"
    )
    public static void version16First() {
    }

    /**
     * Empty body; the annotations mark the guillemet name as deprecated from Kotlin 1.6 and point
     * to Typography.leftGuillemet as the replacement.
     */
    @kotlin.Deprecated(
            message = "This constant has a typo in the name. Use leftGuillemet instead.",
            replaceWith = @kotlin.ReplaceWith(
                    expression = "Typography.leftGuillemet",
                    imports = {}
            )
    )
    @kotlin.DeprecatedSinceKotlin(
            warningSince = "1.6"
    )
    public static void leftGuillemetTypo() {
    }

    /**
     * Empty body annotated with SinceKotlin 1.6, the same as version16First.
     */
    @SinceKotlin(
            version = "1.6"
    )
    public static void version16Second() {
    }

    /**
     * Mirrors leftGuillemetTypo for the right guillemet, with Typography.rightGuillemet as the
     * replacement.
     */
    @kotlin.Deprecated(
            message = "This constant has a typo in the name. Use rightGuillemet instead.",
            replaceWith = @kotlin.ReplaceWith(
                    expression = "Typography.rightGuillemet",
                    imports = {}
            )
    )
    @kotlin.DeprecatedSinceKotlin(
            warningSince = "1.6"
    )
    public static void rightGuillemetTypo() {
    }


    /**
     * The argument is ignored; this constructor exists only for INSTANCE.
     */
    public Typography(int i) {
    }
}
