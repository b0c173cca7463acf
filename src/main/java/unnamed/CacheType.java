package unnamed;

/**
 * The kind of cache a @CacheConfig class asks for.
 */
public enum CacheType {
    HASH_MAP
}
