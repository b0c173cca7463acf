package owt.base.cache;

import org.webrtc.mozi.cache.Cache;

/** Caching of one entry class: at most maxCacheSize idle entries per key, each kept keepAliveTime ms. */
public class OwtCacheConfig {
    public final Class<? extends Cache.Entry> cacheClass;
    public final int maxCacheSize;
    public final long keepAliveTime;

    public OwtCacheConfig(Class<? extends Cache.Entry> cacheClass, int maxCacheSize, long keepAliveTime) {
        this.cacheClass = cacheClass;
        this.maxCacheSize = maxCacheSize;
        this.keepAliveTime = keepAliveTime;
    }
}
