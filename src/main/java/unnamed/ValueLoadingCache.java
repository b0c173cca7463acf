package unnamed;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import com.google.common.cache.Cache;
import com.google.common.collect.ImmutableMap;

import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ExecutionException;

/**
 * A cache which has the capability to load values on cache misses.
 *
 * @param <K> type of keys maintained by this cache
 * @param <V> type of mapped values
 */
@CompatMarker
@EmulatedMarker
public interface ValueLoadingCache<K, V> extends Cache<K, V>, Mapper<K, V> {
    /**
     * Returns a view of the entries stored in this cache as a thread-safe map.
     */
    @Override
    ConcurrentMap<K, V> asMap();

    /**
     * Returns the value associated with {@code key} in this cache, first loading that value if
     * necessary.
     */
    @CanIgnoreReturnValue
    V get(K key) throws ExecutionException;

    /**
     * Declares no checked exception, unlike get.
     */
    @CanIgnoreReturnValue
    V getUnchecked(K key);

    /**
     * Overrides apply from Mapper and is marked deprecated, so callers use get or getUnchecked
     * instead.
     */
    @Override
    @Deprecated
    V apply(K key);

    void refresh(K key);

    /**
     * Returns a k0 for the requested keys and, like get, declares ExecutionException.
     */
    @CanIgnoreReturnValue
    ImmutableMap<K, V> getAll(Iterable<? extends K> keys) throws ExecutionException;
}
