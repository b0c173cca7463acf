/*
 * Map wrapper that remembers the entry most recently produced by its key iterator. A get for that
 * same key object returns the entry's value without a lookup in the backing map. put, remove and
 * clear always drop the remembered entry before changing the map. Null keys throw
 * NullPointerException in get, put, remove and getFromBackingMap. put also rejects null values, so
 * a null from the lookup always means absent.
 */
package unnamed;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import com.google.common.collect.UnmodifiableIterator;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.annotation.CheckForNull;

@CompatibilityMarker
public class SingleEntryCachingMap<K, V> {
    // Entry last returned by the key iterator, used as a lookup shortcut
    @CheckForNull
    public transient volatile Map.Entry<K, V> lastEntry;
    public final Map<K, V> backingMap;

    public SingleEntryCachingMap(Map<K, V> backingMap) {
        if (backingMap == null) {
            // throw null raises a NullPointerException.
            throw null;
        } else {
            this.backingMap = backingMap;
        }
    }

    public final void clear() {
        this.clearLastEntry();
        this.backingMap.clear();
    }

    public void clearLastEntry() {
        this.lastEntry = null;
    }

    public final boolean containsKey(@CheckForNull Object key) {
        // The remembered entry never has a null value, because put rejects nulls, so a non-null
        // hit proves the key is present. A null key misses the remembered entry and is passed to
        // the backing map.
        return this.getFromLastEntry(key) != null || this.backingMap.containsKey(key);
    }

    @CheckForNull
    public V get(Object key) {
        if (key == null) {
            throw null;
        } else {
            // On a miss, for example when the key is equal but a different object, the lookup
            // falls through to the backing map.
            V value = this.getFromLastEntry(key);
            if (value == null) {
                value = this.backingMap.get(key);
            }

            return value;
        }
    }

    @CheckForNull
    public V getFromLastEntry(@CheckForNull Object key) {
        Map.Entry<K, V> lastEntry = this.lastEntry;
        // Keys are compared by identity, not equals. Only the exact key object the iterator handed
        // out is a hit.
        if (lastEntry != null && lastEntry.getKey() == key) {
            return lastEntry.getValue();
        } else {
            return null;
        }
    }

    @CheckForNull
    public final V getFromBackingMap(Object key) {
        if (key == null) {
            throw null;
        } else {
            return this.backingMap.get(key);
        }
    }

    @CheckForNull
    @CanIgnoreReturnValue
    public final V put(K key, V value) {
        if (key != null && value != null) {
            // Cleared before the write so the remembered entry cannot keep returning a replaced
            // value for this key.
            this.clearLastEntry();
            return this.backingMap.put(key, value);
        } else {
            throw null;
        }
    }

    @CheckForNull
    @CanIgnoreReturnValue
    public final V remove(Object key) {
        if (key == null) {
            throw null;
        } else {
            this.clearLastEntry();
            return this.backingMap.remove(key);
        }
    }

    public final Set<K> keySet() {
        // Returns a new live view on each call. It holds no copy of the keys.
        return new KeySet(this);
    }

    public class KeySet extends AbstractSet<K> {
        private final SingleEntryCachingMap cache;

        public KeySet( final SingleEntryCachingMap par) {
            this.cache = par;
        }

        @Override
        public boolean contains(@CheckForNull Object key) {
            return this.cache.containsKey(key);
        }

        @Override
        public UnmodifiableIterator<K> iterator() {
            // Iterates the backing map's entries directly, so the remembered entry is updated as
            // keys are handed out.
            final Iterator<Map.Entry<K, V>> entryIterator = this.cache.backingMap.entrySet().iterator();
            return new KeysIterator(this, entryIterator);
        }

        @Override
        public int size() {
            // Size comes from the backing map, so it always matches the current contents.
            return this.cache.backingMap.size();
        }

        /**
         * Its remove is unsupported, so keys cannot be deleted during iteration.
         */
        public class KeysIterator extends UnmodifiableIterator<K> {
            private final Iterator<Map.Entry<K, V>> entryIterator;
            private final KeySet keySet;
            public KeysIterator( final KeySet par, final Iterator<Map.Entry<K, V>> child) {
                super();
                this.entryIterator = child;
                this.keySet = par;
            }

            @Override
            public boolean hasNext() {
                return this.entryIterator.hasNext();
            }

            @Override
            public K next() {
                Map.Entry<K, V> entry = this.entryIterator.next();
                // Remembering each entry as it is returned is what lets a get(key) made right
                // after next() skip the map lookup.
                this.keySet.cache.lastEntry = entry;
                return entry.getKey();
            }
        }
    }
}
