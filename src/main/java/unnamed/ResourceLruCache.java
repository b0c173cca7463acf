/*
 * Glide memory cache backed by an LRU map from keys to resources, where each entry is weighed by
 * the resource's reported size. Evicted resources go to a registered removal listener, and
 * trimMemory shrinks or empties the cache when memory is low.
 */
package unnamed;

import android.annotation.SuppressLint;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.cache.MemoryCache;
import com.bumptech.glide.util.LruCache;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ResourceLruCache extends LruCache<Key, Resource<?>> implements MemoryCache {
    public MemoryCache.ResourceRemovedListener listener;

    public ResourceLruCache(long j) {
        super(j);
    }

    @Override
    @SuppressLint({"InlinedApi"})
    public void trimMemory(int i) {
        // Levels of 40 and above clear the cache. Levels 20 to 39, and exactly 15, trim it to half of
        // its maximum size. Other levels do nothing.
        if (i >= 40) {
            clearMemory();
        } else if (i >= 20 || i == 15) {
            // For example, a maximum of 100 MB trims to 50 MB, evicting least-recently-used
            // entries first and reporting each one through onItemEvicted.
            trimToSize(getMaxSize() / 2);
        }
    }

    @Override
    public void setResourceRemovedListener(@NonNull MemoryCache.ResourceRemovedListener resourceRemovedListener) {
        this.listener = resourceRemovedListener;
    }

    @Override
    public int getSize(@Nullable Resource<?> resource) {
        // A null resource counts as size 1, so it still takes up some of the budget.
        return resource == null ? 1 : resource.getSize();
    }

    @Override
    public void onItemEvicted(@NonNull Key digestWritable, @Nullable Resource<?> resource) {
        MemoryCache.ResourceRemovedListener resourceRemovedListener = this.listener;
        // With no listener set, evictions are not reported anywhere.
        if (resourceRemovedListener != null && resource != null) {
            resourceRemovedListener.onResourceRemoved(resource);
        }
    }
}
