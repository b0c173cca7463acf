/*
 * Escapes strings one character at a time. Subclasses implement escapeChar, returning replacement
 * chars, or null to keep the char unchanged. escape scans for the first char that needs escaping
 * and returns the input string itself when there is none; otherwise it hands off to escapeFrom.
 * escapeFrom writes runs of unchanged chars and replacements into a buffer from
 * EscapeBuffers.obtain, enlarges it through growBuffer when needed, and builds the result from the
 * filled prefix only.
 */
package unnamed;

import com.google.common.escape.Escaper;
import com.google.common.annotations.GwtCompatible;

import javax.annotation.CheckForNull;

@GwtCompatible
@ElementTypesAreNonnullByDefault
public abstract class CharEscaper extends Escaper {
    public static final int MAX_GROWTH_FACTOR = 2;

    public CharEscaper() {}

    public CharEscaper(int i) {}

    @CheckForNull
    public abstract char[] escapeChar(char c);

    @Override
    public String escape(String string) {
        int length = string.length();
        for (int index = 0; index < length; index++) {
            char c = string.charAt(index);
            // escapeChar runs again for this same char inside escapeFrom, so it must give the same
            // answer on both calls.
            if (escapeChar(c) != null) {
                return escapeFrom(string, index);
            }
        }
        return string;
    }

    /** Returns a new buffer of the given size holding the first index characters of dest. */
    public static char[] growBuffer(char[] dest, int index, int size) {
        // A negative size means the caller's int sum overflowed.
        if (size < 0) {
            throw new AssertionError("Cannot increase internal buffer any further");
        }
        char[] copy = new char[size];
        if (index > 0) {
            System.arraycopy(dest, 0, copy, 0, index);
        }
        return copy;
    }

    /* Escapes the string, index being the first character that needs escaping; the characters
     * before it are copied unchanged. */
    public final String escapeFrom(String string, int index) {
        int length = string.length();

        char[] dest = EscapeBuffers.obtain();
        int destSize = dest.length;
        int destIndex = 0;
        int lastEscape = 0;

        for (int i = index; i < length; i++) {
            char c = string.charAt(i);
            char[] escaped = escapeChar(c);
            if (escaped != null) {
                int charsSkipped = i - lastEscape;

                int sizeNeeded = destIndex + charsSkipped + escaped.length;
                if (destSize < sizeNeeded) {
                    // Reserves two extra slots per remaining input char to avoid regrowing often.
                    // Example: length 10, i 3 and sizeNeeded 20 give 20 + 2 * 7 = 34.
                    destSize = sizeNeeded + MAX_GROWTH_FACTOR * (length - i);
                    dest = growBuffer(dest, destIndex, destSize);
                }

                // copy unescaped string
                if (charsSkipped > 0) {
                    string.getChars(lastEscape, i, dest, destIndex);
                    destIndex += charsSkipped;
                }

                // copy escaped char array
                if (escaped.length > 0) {
                    System.arraycopy(escaped, 0, dest, destIndex, escaped.length);
                    destIndex += escaped.length;
                }

                // Marks where the next run of unchanged chars starts.
                lastEscape = i + 1;
            }
        }

        // Copies the tail after the last escaped char; it is zero when the last char was escaped.
        int charsSkipped = length - lastEscape;
        if (charsSkipped > 0) {
            int endIndex = destIndex + charsSkipped;
            if (destSize < endIndex) {
                // Grows to exactly endIndex, since no more replacements can follow.
                dest = growBuffer(dest, destIndex, endIndex);
            }
            string.getChars(lastEscape, length, dest, destIndex);
            destIndex = endIndex;
        }

        return new String(dest, 0, destIndex);
    }
}
