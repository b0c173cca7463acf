package unnamed;

/**
 * 哈希值叠加器
 */
public final class HashCombiner {
    /**
     * Integer.hashCode returns hash unchanged; for example, combineHash(3, 4, 31) gives (3 + 4) *
     * 31 = 217. Overflow wraps.
     */
    public static int combineHash(int hash , int hash_next , int seed) {
        return (Integer.hashCode(hash ) + hash_next)* seed;
    }

    /** The same step for a long field, folded with Long.hashCode. */
    public static int combineHash(long value, int hash_next, int seed) {
        return (Long.hashCode(value) + hash_next) * seed;
    }

    /** The same step for an object field: ((acc + hash(value)) * factor), null hashing to 0. */
    public static int combine(Object value, int acc, int factor) {
        return (acc + (value == null ? 0 : value.hashCode())) * factor;
    }
}
