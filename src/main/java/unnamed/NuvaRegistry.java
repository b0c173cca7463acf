package unnamed;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app-wide JS APIs that every web view's bridge answers, besides its own handlers. An exec
 * action ("_action") resolves to the API registered under that name.
 */
public final class NuvaRegistry {
    public static final Companion Companion = new Companion();

    private static final ConcurrentHashMap<String, JsApiHandler> HANDLERS = new ConcurrentHashMap<>();

    private NuvaRegistry() {
    }

    public static final class Companion {
        private Companion() {
        }

        public void register(String api, JsApiHandler handler) {
            HANDLERS.put(api, handler);
        }

        public JsApiHandler getHandler(String api) {
            return HANDLERS.get(api);
        }

        public Set<String> getApiNames() {
            return HANDLERS.keySet();
        }

        public String resolveAction(String action) {
            return HANDLERS.containsKey(action) ? action : null;
        }
    }
}
