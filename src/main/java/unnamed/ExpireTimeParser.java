package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Reads an OSS token's expiry in epoch seconds: the ISO-8601 UTC time "ExpireUTCTime" when the
 * authorization carries one, else its numeric "Expiration" (already in epoch seconds).
 */
public final class ExpireTimeParser {
    private ExpireTimeParser() {
    }

    public static long parseExpiration(String expireUtcTime, long expiration) throws ParseException {
        if (expireUtcTime == null || expireUtcTime.trim().isEmpty()) {
            return expiration;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.parse(expireUtcTime.trim()).getTime() / 1000L;
    }

    /** Kotlin's default-argument bridge: its caller leaves the third argument at its default. */
    public static long parseExpiration$default(String expireUtcTime, long expiration, long unused, int mask, Object marker) throws ParseException {
        return parseExpiration(expireUtcTime, expiration);
    }
}
