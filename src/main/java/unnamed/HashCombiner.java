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
}
