package unnamed;

import java.util.Map;

/**
 * Reports what a route lookup answered beside its addresses (RouterManager
 * handleLookupResult hands each V3 entry's extras here) to the link's log; a lookup without
 * extras reports nothing. The last lookup's extras are kept: an entry named by an sni holds that
 * sni's server public key, which LwsConnection takes when its URI carries no "pub-key".
 */
public final class RouteReporter {
    private RouteReporter() {
    }

    public static volatile Map<String, String> lastExtras;

    public static byte[] getPubKey(String sni) {
        Map<String, String> extras = lastExtras;
        return extras == null || sni == null ? null : LwsUtils.parsePubKey(extras.get(sni));
    }

    public static void update(Map<String, String> extras) {
        if (extras != null && !extras.isEmpty()) {
            lastExtras = extras;
            LwpLogger.logInfoFormat("[RouteReporter] route extras %s", extras);
        }
    }
}
