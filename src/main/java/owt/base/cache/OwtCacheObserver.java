/*
 * Base for listeners that a cache notifies after entries are added or removed, passing the key's
 * remaining count, and after the cache is cleared; the factory builds one per entry class and
 * cache.
 */
package owt.base.cache;

import org.webrtc.mozi.cache.Cache;

import androidx.annotation.NonNull;

public abstract class OwtCacheObserver {

    protected final Cache<? extends Cache.Entry> cache;
    
    public OwtCacheObserver(Cache<? extends Cache.Entry> cache) {
        this.cache = cache;
    }

    public abstract void onCacheAdd(@NonNull String key, @NonNull Cache.Entry entry, int total);

    public abstract void onCacheClear();

    public abstract void onCacheRemove(@NonNull String key, @NonNull Cache.Entry entry, int total);

    public interface Factory {
        OwtCacheObserver create(Class<? extends Cache.Entry> entryClass, Cache<? extends Cache.Entry> cache);
    }
}
