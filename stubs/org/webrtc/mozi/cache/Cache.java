// Stand-in for the native WebRTC/MCS engine's Java layer (org.webrtc.mozi.cache): the contract of
// a cache of reusable engine objects, keyed by a string, that OWT's OwtCache implements.
package org.webrtc.mozi.cache;

public interface Cache<T extends Cache.Entry> {
    interface Entry {
        /** Called when the entry goes back into a cache. */
        void recycle();

        /** Called when the entry is taken out of a cache for use. */
        void reuse();

        /** Called when the entry leaves the cache for good. */
        void cleanup();
    }

    void offer(String key, T value);

    T poll(String key);

    void evict(String key, T value);

    void trim(String key, int expectCount);

    void clear();
}
