package com.alibaba.doraemon.impl.statistics.unify.groupedAliasMap;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Values by group and key, where keys may be bound together so that each finds the same value:
 * bind(group, {key, alias...}) joins them to the entry that already holds a value under one of
 * them, else to the first. Removing a key, or any alias of it, drops the value and its aliases. All
 * members lock the map.
 */
public class ConcurrentGroupedAliasMap<G, K, V> {
    private final Map<G, Map<K, V>> mValues = new HashMap<G, Map<K, V>>();
    private final Map<G, Map<K, K>> mAliases = new HashMap<G, Map<K, K>>();

    private K resolve(G group, K key) {
        Map<K, K> aliases = mAliases.get(group);
        K target = aliases == null ? null : aliases.get(key);
        return target != null ? target : key;
    }

    public synchronized void bind(G group, K[] keys) {
        if (keys == null || keys.length < 2) {
            return;
        }
        Map<K, K> aliases = mAliases.get(group);
        if (aliases == null) {
            aliases = new HashMap<K, K>();
            mAliases.put(group, aliases);
        }
        Map<K, V> values = mValues.get(group);
        K target = resolve(group, keys[0]);
        for (K key : keys) {
            if (values != null && values.containsKey(resolve(group, key))) {
                target = resolve(group, key);
                break;
            }
        }
        for (K key : keys) {
            K root = resolve(group, key);
            if (!root.equals(target)) {
                for (Map.Entry<K, K> entry : aliases.entrySet()) {
                    if (root.equals(entry.getValue())) {
                        entry.setValue(target);
                    }
                }
                aliases.put(root, target);
            }
            if (!key.equals(target)) {
                aliases.put(key, target);
            }
        }
    }

    public synchronized V get(G group, K key) {
        Map<K, V> values = mValues.get(group);
        return values == null ? null : values.get(resolve(group, key));
    }

    public synchronized void put(G group, K key, V value) {
        Map<K, V> values = mValues.get(group);
        if (values == null) {
            values = new HashMap<K, V>();
            mValues.put(group, values);
        }
        values.put(resolve(group, key), value);
    }

    public synchronized void remove(G group, K key) {
        K target = resolve(group, key);
        Map<K, V> values = mValues.get(group);
        if (values != null) {
            values.remove(target);
        }
        Map<K, K> aliases = mAliases.get(group);
        if (aliases != null) {
            Iterator<K> it = aliases.values().iterator();
            while (it.hasNext()) {
                if (target.equals(it.next())) {
                    it.remove();
                }
            }
        }
    }

    public synchronized void clear(G group) {
        mValues.remove(group);
        mAliases.remove(group);
    }

    public synchronized void clear() {
        mValues.clear();
        mAliases.clear();
    }
}
