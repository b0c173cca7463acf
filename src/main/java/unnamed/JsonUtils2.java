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
        // Size 93 reaches index 92 (backslash), the highest character that gets escaped. Higher
        // characters are copied unchanged.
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
        for (int i5 = 0; i5 < 32; i5++) {
            bArr[i5] = 1;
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
     * Lowercase hex from the low four bits. For example, 10 gives 'a' (10+87=97) and 26 also gives
     * 'a'.
     */
    public static final char toHexDigit(int i) {
        int i2 = i & 15;
        return (char) (i2 < 10 ? i2 + 48 : i2 + 87);
    }

    public static final void appendQuotedString(@NotNull StringBuilder sb, @NotNull String value) {
        Intrinsics.checkNotNullParameter(sb, "<this>");
        Intrinsics.checkNotNullParameter(value, "value");
        sb.append('\"');
        int length = value.length();
        int i = 0;
        for (int i2 = 0; i2 < length; i2++) {
            char ch = value.charAt(i2);
            String[] strArr = ESCAPE_TABLE;
            if (ch < strArr.length && strArr[ch] != null) {
                // Copies the unescaped run before this character, then its escape.
                sb.append(value, i, i2);
                sb.append(strArr[ch]);
                i = i2 + 1;
            }
        }
        // i stays 0 only when nothing was escaped, so the whole value is appended at once.
        if (i != 0) {
            sb.append(value, i, value.length());
        } else {
            sb.append(value);
        }
        sb.append('\"');
    }

    /**
     * Case-insensitive. Any other text, such as "1", gives null.
     */
    @Nullable
    public static final Boolean parseBooleanOrNull(@NotNull String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        if (str.equalsIgnoreCase("true")) {
            return Boolean.TRUE;
        }
        if (str.equalsIgnoreCase("false")) {
            return Boolean.FALSE;
        }
        return null;
    }
}
