/*
 * Hands out one OwtCache per entry class, created lazily and kept in a concurrent map, and marks
 * only the classes in the given set as cacheable. Each cache gets the shared observer factory.
 * clear and evict take caches out of the map before clearing them, so a later cache call builds a
 * fresh one.
 */
package owt.base.cache;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.webrtc.mozi.cache.Cache;
import org.webrtc.mozi.cache.CachePool;

import owt.base.log.OwtLog;

public class OwtCachePool implements CachePool {

    private static final String TAG = "OwtCachePool";

    private final Map<Class<? extends Cache.Entry>, Cache<? extends Cache.Entry>> pool = new ConcurrentHashMap<>();
    private final Set<Class<? extends Cache.Entry>> cacheableClass;
    private final OwtCacheObserver.Factory cacheObserverFactory;

    public OwtCachePool(Set<Class<? extends Cache.Entry>> cacheableClass, OwtCacheObserver.Factory cacheObserverFactory) {
        this.cacheableClass = cacheableClass;
        this.cacheObserverFactory = cacheObserverFactory;
    }

    @SuppressWarnings("all")
    @Override
    public <T extends Cache.Entry> Cache<T> cache(Class<T> entryClass) {
        Cache<T> cache = (Cache<T>) pool.get(entryClass);
        // The second lookup inside the pool lock stops two threads from each creating a cache for
        // the same class.
        if (cache == null) {
            synchronized (pool) {
                cache = (Cache<T>) pool.get(entryClass);
                if (cache == null) {
                    cache = new OwtCache<T>(entryClass, cacheObserverFactory);
                    pool.put(entryClass, cache);
                    OwtLog.i(TAG, "create cache for: " + entryClass);
                }
            }
        }
        return cache;
    }

    @Override
    public <T extends Cache.Entry> boolean cacheable(Class<T> entryClass) {
        // A null set means no class is cacheable.
        return cacheableClass != null && cacheableClass.contains(entryClass);
    }

    @Override
    public void clear() {
        if (pool.isEmpty()) {
            return;
        }
        Cache<?> cache;
        synchronized (pool) {
            for (Class<?> entryClass : pool.keySet()) {
                cache = pool.remove(entryClass);
                if (cache != null) {
                    OwtLog.i(TAG, "clear cache for: " + entryClass);
                    cache.clear();
                }
            }
        }
    }

    @Override
    public void evict(Class<? extends Cache.Entry> entryClass) {
        Cache<?> cache;
        // This runs without the pool lock; ConcurrentHashMap.remove hands the cache to only one
        // caller, so it is cleared once.
        cache = pool.remove(entryClass);
        if (cache != null) {
            OwtLog.i(TAG, "evict cache for: " + entryClass);
            cache.clear();
        }
    }
}
