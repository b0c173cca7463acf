package unnamed;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Iterator;

/** The long link's string helpers (EdgeItem, ConnectionBuilder, AladdinClient, Logger9 ...). */
public final class StringUtils2 {
    private StringUtils2() {
    }

    /** True for null or "". */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /** True when text holds more than blanks. */
    public static boolean isValid(String text) {
        return text != null && !text.trim().isEmpty();
    }

    /** True for null or blanks only. */
    public static boolean isBlank(CharSequence text) {
        return text == null || text.toString().trim().isEmpty();
    }

    public static boolean isNotBlank(CharSequence text) {
        return !isBlank(text);
    }

    /** The parts' texts one after another ("null" for a null part). */
    public static String concat(Object... parts) {
        StringBuilder builder = new StringBuilder();
        if (parts != null) {
            for (Object part : parts) {
                builder.append(part);
            }
        }
        return builder.toString();
    }

    /** The items' texts with the separator between them ("" for no items). */
    public static String join(Iterator<?> items, char separator) {
        StringBuilder builder = new StringBuilder();
        while (items != null && items.hasNext()) {
            if (builder.length() > 0) {
                builder.append(separator);
            }
            builder.append(items.next());
        }
        return builder.toString();
    }

    /** The number the text holds, or 0 when it holds none. */
    public static long parseLong(String text) {
        try {
            return text == null ? 0L : Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /** The number the text holds, or 0 when it holds none. */
    public static int parseInt(String text) {
        try {
            return text == null ? 0 : Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static String getStackTraceString(Throwable error) {
        if (error == null) {
            return "";
        }
        StringWriter writer = new StringWriter();
        error.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
