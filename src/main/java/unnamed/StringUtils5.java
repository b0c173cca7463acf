/*
 * String helpers: a null-or-empty test, a hash loop matching String.hashCode, and a pattern for
 * runs of tab, CR or LF.
 */
package unnamed;

import java.util.regex.Pattern;

public class StringUtils5 {
    public static final Pattern WHITESPACE_PATTERN = Pattern.compile("([\\t\\r\\n])+");

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.length() <= 0;
    }

    public static int javaStringHash(String str) {
        int h = 0;
        // A null str throws NullPointerException here; an empty one returns 0.
        if (str.length() > 0) {
            for (char character : str.toCharArray()) {
                // e.g. "ab" gives 97*31 + 98 = 3105.
                h = (h * 31) + character;
            }
        }
        return h;
    }
}
