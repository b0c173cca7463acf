/*
 * Replaces the base map with an access-ordered LinkedHashMap that, after each insertion, drops the
 * least recently used entry while field c is at least field b. It subtracts that entry's size from
 * c and calls E with its key.
 */
package unnamed;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class LruDiskCache extends com.alipay.mobile.common.cache.disk.a {
    @Override
    public void w() {
        // The access-order flag set to true makes each get move an entry to the end, so the eldest
        // entry is the least recently used one.
        this.d = new LinkedHashMap<String, DiskCacheEntry>(10, 0.75f, true) {
            @Override
            public boolean removeEldestEntry(Map.Entry<String, DiskCacheEntry> entry) {
                // Evict the eldest entry once the cache size has reached its limit.
                if (LruDiskCache.this.c < LruDiskCache.this.b) {
                    return false;
                }
                LruDiskCache.this.c -= entry.getValue().getSize();
                LruDiskCache.this.E(entry.getKey());
                return true;
            }
        };
        this.e = new HashMap<>();
    }
}
