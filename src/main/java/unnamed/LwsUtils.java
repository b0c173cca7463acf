package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Helpers of the LWS 2 link (LwpLwsConnection): the server's public key from its Base64 text, and
 * a session id as text (the id's bytes read as UTF-8, as LwsConnection logs them).
 */
public final class LwsUtils {
    private LwsUtils() {
    }

    /** The decoded key, or null when the text is empty or not Base64. */
    public static byte[] parsePubKey(String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            return Base64.decode(text, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public static String sessionIdText(byte[] id) {
        return id == null ? null : new String(id, StandardCharsets.UTF_8);
    }
}
