package unnamed;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Notes the signalling clients QuicClientPool makes, weakly, and logs how many are still alive
 * (not yet collected) at each new one, to show a leak.
 */
public final class ResourceTracker {
    private static final Map<Object, Boolean> LIVE = Collections.synchronizedMap(new WeakHashMap<>());

    private ResourceTracker() {
    }

    public static void register(Object resource) {
        LIVE.put(resource, Boolean.TRUE);
        AppLogger.info("ResourceTracker", "register " + resource.getClass().getSimpleName() + ", live=" + LIVE.size());
    }
}
