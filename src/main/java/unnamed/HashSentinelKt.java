/*
 * Holds shared sentinel constants and a boxing helper: wrapValue hands out one preallocated
 * ValueHolder4 for null and one for true, and a new holder for any other value. Callers can
 * therefore compare those two cases by reference. notImplemented and failNotImplemented have a
 * Void return type, yet they never return normally.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class HashSentinelKt {
    public static final @NotNull kotlinx.coroutines.internal.Symbol REHASH_MARKER;
    public static final @NotNull ValueHolder4 NULL_WRAPPER;
    public static final @NotNull ValueHolder4 TRUE_WRAPPER;
    /**
     * The two int constants are fixed in the static block and nothing in this class reads them.
     */
    public static final int MAX_BUCKET_SHIFT;
    public static final int GOLDEN_RATIO_HASH;

    static {
        REHASH_MARKER = new kotlinx.coroutines.internal.Symbol("REHASH");
        NULL_WRAPPER = new ValueHolder4(null);
        TRUE_WRAPPER = new ValueHolder4(Boolean.TRUE);
        MAX_BUCKET_SHIFT = 16;
        GOLDEN_RATIO_HASH = -1640531527;
    }

    /**
     * Same result as wrapValue; it only forwards the call.
     */
    public static final ValueHolder4 wrap(final Object o) {
        return wrapValue(o);
    }

    public static final Void failNotImplemented() {
        return notImplemented();
    }

    public static final kotlinx.coroutines.internal.Symbol getRehashMarker() {
        return REHASH_MARKER;
    }

    public static final ValueHolder4 wrapValue(final Object o) {
        if (o == null) {
            return HashSentinelKt.NULL_WRAPPER;
        }
        // This tests equals, not identity, so any Boolean that is true, even a separate instance,
        // maps to TRUE_WRAPPER; Boolean false and every other value get a new holder on each call.
        if (o.equals(Boolean.TRUE)) {
            return HashSentinelKt.TRUE_WRAPPER;
        }
        return new ValueHolder4(o);
    }

    public static final Void notImplemented() {
        // It always throws, so callers can use the Void result where an expression is needed while
        // control never comes back.
        throw new UnsupportedOperationException("not implemented");
    }
}
