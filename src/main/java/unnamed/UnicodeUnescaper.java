/*
 * Replaces backslash-u escape sequences in a string with the characters they encode, leaving
 * sequences whose backslash is itself escaped untouched.
 */
package unnamed;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class UnicodeUnescaper {
    /**
     * 匹配由反斜杠、字母 u 与四位十六进制数组成的序列；是否需要替换由其前面的反斜杠个数决定。
     */
    public static final Pattern UNICODE_ESCAPE;

    static {
        UNICODE_ESCAPE = Pattern.compile("\\\\u[0-9a-fA-F]{4}");
    }

    /**
     * 将字符串中未被转义的 unicode 转义序列转换成对应的字符；反斜杠字符本身保留为转义形式。
     */
    public static String unescapeUnicode(String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        Matcher matcher = UNICODE_ESCAPE.matcher(text);
        StringBuilder sb = null; // 延迟创建
        int lastEnd = 0;
        while (matcher.find()) {
            if (sb == null) {
                sb = new StringBuilder();
            }
            // 统计匹配起始位置及其之前连续的反斜杠数量
            int pos = matcher.start();
            int backslashCount = 0;
            // The count starts at the match's own backslash. Example: a single backslash before
            // u0041 gives a count of 1, so A replaces it; two backslashes give 2 and the text
            // stays.
            while (pos >= 0 && text.charAt(pos) == '\\') {
                backslashCount++;
                pos--;
            }
            if (backslashCount % 2 != 0) { // 反斜杠数量为奇数，说明该序列未被转义，需要替换
                int codePoint = Integer.parseInt(matcher.group().substring(2), 16);
                // Unreplaced matches are not copied here; since lastEnd did not move, they are
                // copied later with the next gap or the tail.
                sb.append(text, lastEnd, matcher.start());
                if (codePoint == 0x5C) { // 反斜杠本身也需要重新转义
                    sb.append("\\\\");
                } else {
                    sb.append(Character.toChars(codePoint));
                }
                lastEnd = matcher.end();
            }
        }
        if (sb == null) { // 没有任何匹配
            return text;
        }
        if (lastEnd < matcher.regionEnd()) {
            sb.append(text, lastEnd, matcher.regionEnd());
        }
        return sb.toString();
    }
}
