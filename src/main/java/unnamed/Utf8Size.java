package unnamed;

public final class Utf8Size {
    public static long utf8Size(String string) {
        return utf8SizeRange(string, 0, string.length());
    }

    /**
     * Returns the UTF-8 encoded size of the specified {@link String} between
     * {@code i} and
     * {@code i2}.
     *
     */
    public static long utf8SizeRange(String str, int i, int i2) {
        String str2 = str;
        if (str2 == null) {
            throw new IllegalArgumentException("string == null");
        } else if (i < 0) {
            throw new IllegalArgumentException("beginIndex < 0: " + i);
        } else if (i2 < i) {
            throw new IllegalArgumentException("endIndex < beginIndex: " + i2 + " < " + i);
        } else if (i2 <= str2.length()) {
            long j = 0;
            while (i < i2) {
                char charAt = str2.charAt(i);
                if (charAt < '\u0080') {
                    j++;
                } else {
                    long j3;
                    if (charAt < '\u0800') {
                        j3 = 2;
                    } else if (charAt >= '\ud800' && charAt <= '\udfff') {
                        int i3 = i + 1;
                        char charAt2 = i3 < i2 ? str2.charAt(i3) : '\u0000';
                        if (charAt <= '\udbff' && charAt2 >= '\udc00' && charAt2 <= '\udfff') {
                            // 合法的代理对占 4 个字节
                            j += 4;
                            i += 2;
                        } else {
                            // 孤立的代理字符按 1 个字节计
                            j++;
                            i = i3;
                        }
                        continue;
                    } else {
                        j3 = 3;
                    }
                    j += j3;
                }
                i++;
            }
            return j;
        } else {
            throw new IllegalArgumentException("endIndex > string.length: " + i2 + " > " + str2.length());
        }
    }
}
