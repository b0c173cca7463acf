package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class l1f {
    public static volatile boolean enabled;
    public final Map fields;

    public static final int ZERO;

    /**
     * A shared instance whose fields map is immutable, so putting into it throws
     * UnsupportedOperationException.
     */
    public static final l1f EMPTY;

    static {
        ZERO = 0;
        EMPTY = new l1f(true);
    }

    /**
     * Constructs an instance backed by a new mutable map.
     */
    public l1f() {
        fields = new HashMap();
    }

    /**
     * Constructs an instance backed by the immutable empty map.
     */
    public l1f(boolean empty) {
        fields = Collections.EMPTY_MAP;
    }
}
