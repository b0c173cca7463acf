/*
 * Builds two 93-entry lookup tables, indexed by character code, for JSON string escaping, and
 * appendQuotedString uses the string table to wrap a value in double quotes with each listed
 * character replaced. Codes below 32 first get a six-character unicode escape, which a few of them
 * then trade for a short backslash form; codes 34 and 92 also get entries, and every other slot
 * stays null. Also parses the words true and false, ignoring case.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class JsonUtils2 {
    @NotNull
    public static final byte[] ESCAPE_FLAGS;

    @NotNull
    public static final String[] ESCAPE_TABLE;

    static {
        // toHexDigit masks each shifted value to its low nibble, so i = 31 yields the digits 0, 0,
        // 1 and f.
        String[] strArr = new String[93];
        for (int i = 0; i < 32; i++) {
            int i2 = i >> 12;
            int i3 = i >> 8;
            int i4 = i >> 4;
            strArr[i] = "\\u" + toHexDigit(i2) + toHexDigit(i3) + toHexDigit(i4) + toHexDigit(i);
        }
        strArr[34] = "\\\"";
        strArr[92] = "\\\\";
        strArr[9] = "\\t";
        strArr[8] = "\\b";
        strArr[10] = "\\n";
        strArr[13] = "\\r";
        strArr[12] = "\\f";
        ESCAPE_TABLE = strArr;
        byte[] bArr = new byte[93];
        for (int i = 0; i < 32; i++) {
            bArr[i] = 1;
        }
        bArr[34] = 34;
        bArr[92] = 92;
        bArr[9] = 116;
        bArr[8] = 98;
        bArr[10] = 110;
        bArr[13] = 114;
        bArr[12] = 102;
        ESCAPE_FLAGS = bArr;
    }

    @NotNull
    public static final String[] getEscapeTable() {
        return ESCAPE_TABLE;
    }

    @NotNull
    public static final byte[] getEscapeFlags() {
        return ESCAPE_FLAGS;
    }

    public static void getEscapeFlags$annotations() {
    }

    @ApiVersionMarker
    public static void ensureLoaded() {
    }

    /**
     * Keeps only the low four bits, so 27 becomes 11 and returns 'b'; letters are always
     * lowercase.
     */
    public static final char toHexDigit(int value) {
        int nibble = value & 15;
        return (char) (nibble < 10 ? nibble + 48 : nibble + 87);
    }

    public static final void appendQuotedString(@NotNull StringBuilder sb, @NotNull String value) {
        Intrinsics.checkNotNullParameter(sb, "<this>");
        Intrinsics.checkNotNullParameter(value, "value");
        sb.append('\"');
        int length = value.length();
        int lastPos = 0;
        // Each run of plain characters is copied with one append, from lastPos up to the escaped
        // character; codes at or above 93 are never escaped.
        for (int i = 0; i < length; i++) {
            char ch = value.charAt(i);
            String[] strArr = ESCAPE_TABLE;
            if (ch < strArr.length && strArr[ch] != null) {
                sb.append(value, lastPos, i);
                sb.append(strArr[ch]);
                lastPos = i + 1;
            }
        }
        // lastPos stays 0 only when nothing was escaped, so the whole value is appended at once.
        if (lastPos != 0) {
            sb.append(value, lastPos, value.length());
        } else {
            sb.append(value);
        }
        sb.append('\"');
    }

    @Nullable
    public static final Boolean parseBooleanOrNull(@NotNull String text) {
        Intrinsics.checkNotNullParameter(text, "<this>");
        if (text.equalsIgnoreCase("true")) {
            return Boolean.TRUE;
        }
        if (text.equalsIgnoreCase("false")) {
            return Boolean.FALSE;
        }
        return null;
    }
}
