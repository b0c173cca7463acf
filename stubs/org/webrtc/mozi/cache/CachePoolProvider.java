// Stand-in for the native WebRTC/MCS engine's Java layer (org.webrtc.mozi.cache): holds the pool
// that the engine takes its reusable objects from.
package org.webrtc.mozi.cache;

public final class CachePoolProvider {
    private static volatile CachePool pool;

    private CachePoolProvider() {
    }

    public static void setup(CachePool cachePool) {
        pool = cachePool;
    }


    public static void dispose() {
        CachePool p = pool;
        pool = null;
        if (p != null) {
            p.clear();
        }
    }
}
