package unnamed;

import java.util.Map;

/**
 * Part network: reports what a route lookup answered beside its addresses (RouterManager
 * handleLookupResult hands each V3 entry's extras here) to the link's log; a lookup without
 * extras reports nothing.
 */
public final class RouteReporter {
    private RouteReporter() {
    }

    public static void update(Map<String, String> extras) {
        if (extras != null && !extras.isEmpty()) {
            LwpLogger.logInfoFormat("[RouteReporter] route extras %s", extras);
        }
    }
}
