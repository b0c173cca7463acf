/*
 * Builds the process-wide cache pool from a list of configurations and registers it with
 * CachePoolProvider.
 */
package owt.base.cache;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.webrtc.mozi.cache.Cache;
import org.webrtc.mozi.cache.CachePool;
import org.webrtc.mozi.cache.CachePoolProvider;

public class OwtCachePoolCtl implements IOwtCachePoolCtl {

    private CachePool cachePool;

    @Override
    public void clear() {
        if (cachePool != null) {
            cachePool.clear();
        }
    }

    @Override
    public void dispose() {
        CachePoolProvider.dispose();
    }

    @Override
    public void setup(List<OwtCacheConfig> configList) {
        // An empty or null list leaves any earlier pool and provider setup untouched.
        if (configList == null || configList.isEmpty()) {
            return;
        }
        Map<Class<? extends Cache.Entry>, OwtCacheConfig> config = new HashMap<>();
        for (OwtCacheConfig cfg : configList) {
            // If two configs name the same class, the later one wins.
            config.put(cfg.cacheClass, cfg);
        }
        this.cachePool = new OwtCachePool(config.keySet(), (entryClass, cache) -> {
            // Classes without a config get no cleaner, so their cache runs without an observer.
            OwtCacheConfig cfg = config.get(entryClass);
            if (cfg != null) {
                return new OwtCacheCleaner(cache, cfg.maxCacheSize, cfg.keepAliveTime);
            }
            return null;
        });
        CachePoolProvider.setup(cachePool);
    }
}
