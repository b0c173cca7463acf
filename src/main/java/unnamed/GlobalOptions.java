package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The long link's process-wide options, as the connection manager takes them from its extension
 * when it is built (LwpExtension.getOptions); a later manager's options replace them. No
 * reader of them is in the tree yet.
 */
public final class GlobalOptions {
    private static volatile Map<String, String> options = Collections.emptyMap();

    private GlobalOptions() {
    }

    /** Null means none. */
    public static void apply(Map<String, String> newOptions) {
        options = newOptions == null ? Collections.<String, String>emptyMap()
                : Collections.unmodifiableMap(new HashMap<>(newOptions));
    }
}
