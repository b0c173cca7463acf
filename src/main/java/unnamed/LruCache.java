/*
 * Size-bounded cache that evicts the least recently used entries first. The access-ordered
 * LinkedHashMap moves each key that get or put touches to the end, and trimming removes entries
 * from the front until the summed entry sizes fit the limit. Each Entry stores the size measured
 * at insertion, so a removal subtracts the same amount even if getSize would now return something
 * else. Subclasses override getSize and onItemEvicted.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LruCache<T, Y> {
    /**
     * The third argument, true, makes iteration follow access order, oldest access first. 100 and
     * 0.75 are only the initial capacity and load factor.
     */
    public final Map<T, Entry<Y>> map = new LinkedHashMap<T, Entry<Y>>(100, 0.75f, true);
    public final long maxSize;
    /**
     * Sum of the stored Entry sizes; it changes only inside synchronized methods.
     */
    public long currentSize;
    public long effectiveMaxSize;

    public LruCache(long size) {
        this.maxSize = size;
        this.effectiveMaxSize = size;
    }

    public synchronized long getCurrentSize() {
        return currentSize;
    }
    /**
     * Trims to 0, evicting entries oldest first and calling onItemEvicted for each one.
     */
    public void clearMemory() {
        trimToSize(0);
    }

    public synchronized void setSizeMultiplier(float multiplier) {
        if (multiplier < 0) {
            throw new IllegalArgumentException("Multiplier must be >= 0");
        }
        // For example, maxSize 100 with multiplier 0.5 gives a limit of 50, and entries are
        // evicted at once until the total is at most 50. maxSize itself never changes, so a later
        // multiplier of 1 restores 100.
        effectiveMaxSize = Math.round(maxSize * multiplier);
        trimToEffectiveSize();
    }

    public synchronized long getEffectiveMaxSize() {
        return effectiveMaxSize;
    }

    public synchronized boolean contains(@NonNull T key) {
        return map.containsKey(key);
    }

    public final void trimToEffectiveSize() {
        trimToSize(effectiveMaxSize);
    }

    @Nullable
    public synchronized Y get(@NonNull T key) {
        Entry<Y> entry = map.get(key);
        return entry != null ? entry.value : null;
    }

    public synchronized int size() {
        return map.size();
    }

    public int getSize(@Nullable Y item) {
        // The default counts entries, so maxSize is an entry count unless a subclass measures
        // items.
        return 1;
    }

    public void onItemEvicted(@NonNull T key, @Nullable Y item) {
        // optional override
    }

    @Nullable
    public synchronized Y put(@NonNull T key, @Nullable Y item) {
        int itemSize = getSize(item);
        // An item as large as the limit or larger is never stored. It goes straight to
        // onItemEvicted, and any old value for the key stays in place.
        if (itemSize >= effectiveMaxSize) {
            onItemEvicted(key, item);
            return null;
        }
        if (item != null) {
            // A null item adds no size; the put below then maps the key to null.
            currentSize += itemSize;
        }
        Entry<Y> old = map.put(key, item == null ? null : new Entry<Y>(item, itemSize));
        // Replacing a key subtracts the old entry's size. onItemEvicted fires for the old value
        // only when it is not equal to the new one.
        if (old != null) {
            currentSize -= old.size;
            if (!old.value.equals(item)) {
                onItemEvicted(key, old.value);
            }
        }
        // Trimming runs after the new size is added. With a limit of 3 and three items of size 1,
        // a fourth put evicts the least recently used item.
        trimToEffectiveSize();

        return old != null ? old.value : null;
    }

    @Nullable
    public synchronized Y remove(@NonNull T key) {
        // Unlike trimming, explicit removal does not call onItemEvicted.
        Entry<Y> entry = map.remove(key);
        if (entry == null) {
            return null;
        }
        currentSize -= entry.size;
        return entry.value ;
    }

    public synchronized void trimToSize(long size) {
        Map.Entry<T, Entry<Y>> last;
        Iterator<Map.Entry<T, Entry<Y>>> cacheIterator;
        // Each pass takes a fresh iterator and removes the first entry, which is the least
        // recently accessed.
        while (currentSize > size) {
            cacheIterator = map.entrySet().iterator();
            last = cacheIterator.next();
            Entry<Y> toRemove = last.getValue();
            currentSize -= toRemove.size;
            T key = last.getKey();
            cacheIterator.remove();
            onItemEvicted(key, toRemove.value);
        }
    }

    /**
     * Pairs a value with the size counted for it when it was stored.
     */
    public static final class Entry<Y> {
        public final Y value;
        public final int size;

        public Entry(Y value, int size) {
            this.value = value;
            this.size = size;
        }
    }
}
