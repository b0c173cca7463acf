/*
 * An ArrayMap that remembers its hashCode in hashCache. Each overridden mutator resets the cache
 * to 0 before delegating to the parent.
 */
package unnamed;

import androidx.collection.SimpleArrayMap;

import androidx.collection.ArrayMap;

public final class HashCachingMap<K,V> extends ArrayMap<K, V> {
    public int hashCache;

    @Override
    public void clear() {
        hashCache = 0;
        super.clear();
    }

    @Override
    public int hashCode() {
        // Because 0 doubles as the empty-cache marker, a map whose real hash is 0 recomputes it on
        // every call.
        if (hashCache == 0) {
            hashCache = super.hashCode();
        }
        return hashCache;
    }

    @Override
    public void putAll(SimpleArrayMap<? extends K, ? extends V> array) {
        hashCache = 0;
        super.putAll(array);
    }

    @Override
    public V removeAt(int index) {
        hashCache = 0;
        return super.removeAt(index);
    }

    @Override
    public V setValueAt(int index, V value) {
        hashCache = 0;
        return super.setValueAt(index, value);
    }

    @Override
    public V put(K key, V value) {
        hashCache = 0;
        return super.put(key, value);
    }
}
