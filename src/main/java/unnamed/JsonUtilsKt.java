/*
 * Wraps a string in double quotes for JSON output, putting a backslash escape on quotes,
 * backslashes, backspace, newline, carriage return and tab; every other character is copied
 * unchanged. quote only delegates to escapeJsonString.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class JsonUtilsKt {
    public static final String quote(String str) {
        return escapeJsonString(str);
    }

    public static final String escapeJsonString(String str) {
        StringBuilder builder = new StringBuilder("\"");
        // A null argument throws here, at length(). For example, the input say "hi" becomes "say
        // \"hi\"" including the outer quotes.
        int length = str.length();
        for (int i = 0; i < length; i++) {
            char c2 = str.charAt(i);
            if (c2 == '\"') {
                builder.append("\\\"");
            } else if (c2 == '\\') {
                builder.append("\\\\");
            } else if (c2 == '\b') {
                builder.append("\\b");
            } else if (c2 == '\n') {
                builder.append("\\n");
            } else if (c2 == '\r') {
                builder.append("\\r");
            } else if (c2 == '\t') {
                builder.append("\\t");
            } else {
                builder.append(c2);
            }
        }
        String apply = builder.append('"').toString();
        Intrinsics.checkNotNullExpressionValue(apply, "StringBuilder().apply(builderAction).toString()");
        return apply;
    }
}
