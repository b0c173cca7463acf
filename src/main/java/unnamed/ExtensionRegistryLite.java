package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ExtensionRegistryLite {
    public static volatile boolean enabled;
    public final Map fields;

    public static final int ZERO;

    /**
     * A shared instance whose fields map is immutable, so putting into it throws
     * UnsupportedOperationException.
     */
    public static final ExtensionRegistryLite EMPTY;

    static {
        ZERO = 0;
        EMPTY = new ExtensionRegistryLite(true);
    }

    /**
     * Constructs an instance backed by a new mutable map.
     */
    public ExtensionRegistryLite() {
        fields = new HashMap();
    }

    /**
     * Constructs an instance backed by the immutable empty map.
     */
    public ExtensionRegistryLite(boolean empty) {
        fields = Collections.EMPTY_MAP;
    }
}
