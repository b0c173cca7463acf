// Stand-in for the native WebRTC/MCS engine's Java layer (org.webrtc.mozi.cache): one cache per
// entry class.
package org.webrtc.mozi.cache;

public interface CachePool {
    <T extends Cache.Entry> Cache<T> cache(Class<T> entryClass);

    <T extends Cache.Entry> boolean cacheable(Class<T> entryClass);

    void evict(Class<? extends Cache.Entry> entryClass);

    void clear();
}
