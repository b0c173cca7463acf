/*
 * Static fallbacks for ConcurrentMap's compute, computeIfAbsent, computeIfPresent, merge,
 * getOrDefault, forEach and replaceAll. The updating methods work through get, putIfAbsent,
 * two-argument remove and three-argument replace. They read the current value, compute a new one
 * outside any lock, then attempt a conditional write that succeeds only if the value is still the
 * one read. On failure they reread and retry, so a supplied function may run more than once.
 * Throughout, a null value stands for an absent key, and replaceAll routes every entry through
 * forEach.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentMap;

public final class ConcurrentMapHelper {
    public static <K, V> V compute(ConcurrentMap<K, V> map, K key, java.util.function.BiFunction<? super K, ? super V, ? extends V> fn) {
        // getClass() is called only to throw NullPointerException on a null map before any work is
        // done.
        map.getClass();
        V oldVal = map.get(key);
        while (true) {
            // The function sees null when the key is absent, and each retry calls it again with
            // the freshly read value.
            V newVal = fn.apply(key, oldVal);
            if (newVal != null) {
                if (oldVal != null) {
                    if (map.replace(key, oldVal, newVal)) {
                        return newVal;
                    }
                    oldVal = map.get(key);
                } else if ((oldVal = map.putIfAbsent(key, newVal)) == null) {
                    return newVal;
                }
            } else if (oldVal == null || map.remove(key, oldVal)) {
                return null;
            } else {
                oldVal = map.get(key);
            }
        }
    }

    public static <K, V> V computeIfAbsent(ConcurrentMap<K, V> map, K key, Transformer3<? super K, ? extends V> mappingFunction) {
        map.getClass();
        mappingFunction.getClass();
        V oldValue = map.get(key);
        if (oldValue == null) {
            // This step is not atomic: the mapping function runs outside the map, so two threads
            // may both call it; the losing thread's value is dropped and the winner's stored value
            // is returned.
            V newValue = mappingFunction.apply(key);
            if (newValue != null) {
                V existingValue = map.putIfAbsent(key, newValue);
                if (existingValue == null) {
                    return newValue;
                }
                return existingValue;
            }
            // A null result leaves the map untouched and returns null.
            return oldValue;
        }
        return oldValue;
    }

    public static <K, V> V computeIfPresent(ConcurrentMap<K, V> map, K key, java.util.function.BiFunction<? super K, ? super V, ? extends V> remappingFunction) {
        map.getClass();
        remappingFunction.getClass();
        while (true) {
            V oldValue = map.get(key);
            if (oldValue == null) {
                return null;
            }
            // Whenever replace or remove fails because another thread changed the entry, the loop
            // retries from a fresh get; once the key disappears it returns null.
            V newValue = remappingFunction.apply(key, oldValue);
            if (newValue != null) {
                if (map.replace(key, oldValue, newValue)) {
                    return newValue;
                }
            } else if (map.remove(key, oldValue)) {
                return null;
            }
        }
    }

    public static <K, V> void forEach(ConcurrentMap<K, V> map, java.util.function.BiConsumer<? super K, ? super V> action) {
        map.getClass();
        action.getClass();
        for (Map.Entry<K, V> entry : map.entrySet()) {
            K key;
            V value;
            try {
                key = entry.getKey();
                value = entry.getValue();
            } catch (IllegalStateException e) {
                // The entry was removed concurrently; skip it.
                continue;
            }
            action.accept(key, value);
        }
    }

    public static <K, V> V getOrDefault(ConcurrentMap<K, V> map, Object key, V defaultValue) {
        map.getClass();
        V value = map.get(key);
        return value == null ? defaultValue : value;
    }

    /**
     * Raw-typed loop with no null checks: it recomputes from the latest value until replace
     * succeeds, and stops silently once the key is gone.
     */
    public static void replaceValue(ConcurrentMap map, java.util.function.BiFunction function, Object key, Object value) {
        while (!map.replace(key, value, function.apply(key, value))) {
            value = map.get(key);
            if (value == null) {
                break;
            }
        }
    }

    public static <K, V> V merge(ConcurrentMap<K, V> map, K key, V value, java.util.function.BiFunction<? super V, ? super V, ? extends V> remappingFunction) {
        map.getClass();
        remappingFunction.getClass();
        // Rejects a null value up front with NullPointerException.
        value.getClass();
        // For example, merging 1 into a key holding 2 with Integer::sum tries replace(key, 2, 3);
        // if another thread set 5 meanwhile, the inner loop rereads 5 and tries replace(key, 5,
        // 6).
        while (true) {
            V oldValue = map.get(key);
            while (true) {
                if (oldValue != null) {
                    V newValue = remappingFunction.apply(oldValue, value);
                    if (newValue != null) {
                        if (map.replace(key, oldValue, newValue)) {
                            return newValue;
                        }
                        oldValue = map.get(key);
                    } else {
                        if (map.remove(key, oldValue)) {
                            return null;
                        }
                        oldValue = map.get(key);
                    }
                } else {
                    // When the key is absent, the given value is stored as is, without calling the
                    // remapping function; if a competing thread inserted first, its value becomes
                    // the old value for the next pass.
                    V oldValue2 = map.putIfAbsent(key, value);
                    if (oldValue2 == null) {
                        return value;
                    }
                    oldValue = oldValue2;
                }
            }
        }
    }

    public static <K, V> void replaceAll(ConcurrentMap<K, V> map, java.util.function.BiFunction<? super K, ? super V, ? extends V> function) {
        map.getClass();
        function.getClass();
        // Each entry is passed to a ReplaceAllAction that holds the map and the function.
        forEach(map, new ReplaceAllAction(map, function));
    }
}
