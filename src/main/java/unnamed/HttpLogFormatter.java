package unnamed;

import java.util.Locale;

/**
 * How HttpRpcClient logs bodies and headers: bodies cut to 2,000 characters, credential headers
 * (token, authorization, cookie) masked.
 */
public final class HttpLogFormatter {
    public static final HttpLogFormatter INSTANCE = new HttpLogFormatter();
    public static final int MAX_BODY_CHARS = 2000;

    public String formatBody(String body) {
        if (body == null) {
            return "";
        }
        return body.length() <= MAX_BODY_CHARS ? body : body.substring(0, MAX_BODY_CHARS) + "...(" + body.length() + " chars)";
    }

    public String formatHeader(String name, String value) {
        String lower = name.toLowerCase(Locale.ROOT);
        if (lower.contains("token") || lower.contains("authorization") || lower.contains("cookie")) {
            return "<redacted>";
        }
        return value;
    }
}
