package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the prefixed fields of a MECARD-style text ("MEBKM:TITLE:x;URL:y;;"): each value runs
 * from its prefix to the next end char that no backslash escapes (MeCardBookmarkParser).
 */
public final class UriParser {
    private UriParser() {
    }

    /** Every value of the field, unescaped (and trimmed if asked); null when there is none. */
    public static String[] getFields(String prefix, String text, char end, boolean trim) {
        List<String> values = null;
        int i = 0;
        int max = text.length();
        while (i < max) {
            i = text.indexOf(prefix, i);
            if (i < 0) {
                break;
            }
            i += prefix.length();
            int start = i;
            int stop = -1;
            for (int j = start; j < max; j++) {
                char c = text.charAt(j);
                if (c == '\\') {
                    j++;
                } else if (c == end) {
                    stop = j;
                    break;
                }
            }
            if (stop < 0) {
                // No end char: the text is cut short, so this field and any after it are dropped.
                break;
            }
            String value = unescape(text.substring(start, stop));
            if (trim) {
                value = value.trim();
            }
            if (!value.isEmpty()) {
                if (values == null) {
                    values = new ArrayList<>();
                }
                values.add(value);
            }
            i = stop + 1;
        }
        return values == null ? null : values.toArray(new String[0]);
    }

    /** The first value of the field, or null. */
    public static String getField(String prefix, String text, char end, boolean trim) {
        String[] values = getFields(prefix, text, end, trim);
        return values == null ? null : values[0];
    }

    private static String unescape(String escaped) {
        int backslash = escaped.indexOf('\\');
        if (backslash < 0) {
            return escaped;
        }
        StringBuilder out = new StringBuilder(escaped.length());
        out.append(escaped, 0, backslash);
        for (int i = backslash; i < escaped.length(); i++) {
            char c = escaped.charAt(i);
            if (c == '\\' && i + 1 < escaped.length()) {
                c = escaped.charAt(++i);
            }
            out.append(c);
        }
        return out.toString();
    }
}
