package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Helpers of the LWS links: the server's public key from its text (hex, as the link URIs'
 * "pub-key" gives it, or Base64), and
 * a session id as text (the id's bytes read as UTF-8, as LwsConnection logs them).
 */
public final class LwsUtils {
    private LwsUtils() {
    }

    /** The decoded key, or null when the text is empty or neither hex nor Base64. */
    public static byte[] parsePubKey(String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        if (text.length() % 2 == 0 && text.matches("[0-9a-fA-F]+")) {
            byte[] key = new byte[text.length() / 2];
            for (int i = 0; i < key.length; i++) {
                key[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
            }
            return key;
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
