/*
 * Keeps converters (ResourceDecoder instances) in buckets named by string keys, with the `keys`
 * list fixing the order in which buckets are searched. `register` appends to a bucket and
 * `registerFirst` prepends to it. Both go through `getOrCreateEntries`, which puts a key into
 * `keys` the first time it is used. The two lookups walk `keys` in order, then each bucket in
 * order, and keep the entries whose source and output types fit the request. `reorderKeys` moves
 * chosen keys to the front, and every method locks on the registry instance.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import androidx.annotation.Nullable;

public class ConverterRegistry {
    public final List<String> keys = new ArrayList<>();
    public final Map<String, List<ConverterEntry<?, ?>>> entriesByKey = new HashMap<>();

    public synchronized <T, R> void register(@Nullable String key, @Nullable ResourceDecoder<T, R> converter, @Nullable Class<T> fromType, @Nullable Class<R> toType) {
        List<ConverterEntry<?, ?>> entries = getOrCreateEntries(key);
        // Appending means earlier registrations under the same key are found first by the lookups.
        entries.add(new ConverterEntry(fromType, toType, converter));
    }

    public synchronized <T, R> void registerFirst(@Nullable String key, @Nullable ResourceDecoder<T, R> converter, @Nullable Class<T> fromType, @Nullable Class<R> toType) {
        List<ConverterEntry<?, ?>> entries = getOrCreateEntries(key);
        // Inserting at index 0 puts this converter ahead of every converter already under this
        // key, but it stays behind any key that comes earlier in `keys`.
        entries.add(0, new ConverterEntry(fromType, toType, converter));
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public synchronized <T, R> List<ResourceDecoder<T, R>> getConverters(@Nullable Class<T> fromType, @Nullable Class<R> toType) {
        List<ResourceDecoder<T, R>> result = new ArrayList<>();
        // Key order matters more than position within a bucket, so a converter in a later key
        // never comes before one in an earlier key.
        for (String key : keys) {
            List<ConverterEntry<?, ?>> entries = entriesByKey.get(key);
            // A key placed in `keys` by `reorderKeys` may have no bucket yet, so it is skipped.
            if (entries == null) {
                continue;
            }

            for (ConverterEntry<?, ?> entry : entries) {
                // Example: an entry from Object to String matches a request from InputStream to
                // CharSequence, because Object accepts an InputStream and a String is a
                // CharSequence.
                if (entry.matches(fromType, toType)) {
                    result.add((ResourceDecoder<T, R>) entry.converter);
                }
            }
        }
        return result;
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public synchronized <T, R> List<Class<R>> getRegisteredOutputTypes(@Nullable Class<T> fromType, @Nullable Class<R> toType) {
        List<Class<R>> result = new ArrayList<>();
        for (String key : keys) {
            List<ConverterEntry<?, ?>> entries = entriesByKey.get(key);
            if (entries == null) {
                continue;
            }

            for (ConverterEntry<?, ?> entry : entries) {
                // The result holds each matching entry's own output type, not the requested one,
                // and an output type shared by several entries appears once, at its first
                // position.
                if (entry.matches(fromType, toType) && !result.contains(entry.toType)) {
                    result.add((Class<R>) entry.toType);
                }
            }
        }
        return result;
    }

    @Nullable
    public final synchronized List<ConverterEntry<?, ?>> getOrCreateEntries(@Nullable String key) {
        // ArrayList and HashMap both accept null, so a null key is stored and searched like any
        // other key.
        if (!keys.contains(key)) {
            keys.add(key);
        }

        List<ConverterEntry<?, ?>> entries = entriesByKey.get(key);
        if (entries == null) {
            entries = new ArrayList<>();
            entriesByKey.put(key, entries);
        }

        return entries;
    }

    /**
     * Example: with keys [a, b, c] and prioritizedKeys [c, x], the new order is [c, x, a, b]; x
     * has no bucket until something is registered under it.
     */
    public synchronized void reorderKeys(@Nullable List<String> prioritizedKeys) {
        List<String> previousKeys = new ArrayList<>(keys);
        keys.clear();

        for (String key : prioritizedKeys) {
            keys.add(key);
        }

        for (String key : previousKeys) {
            if (!prioritizedKeys.contains(key)) {
                keys.add(key);
            }
        }
    }

    public static class ConverterEntry<T, R> {
        public final Class<T> fromType;
        public final Class<R> toType;
        public final ResourceDecoder<T, R> converter;

        public ConverterEntry(@Nullable Class<T> fromType, @Nullable Class<R> toType, ResourceDecoder<T, R> converter) {
            this.fromType = fromType;
            this.toType = toType;
            this.converter = converter;
        }

        public boolean matches(@Nullable Class<?> targetFrom, @Nullable Class<?> targetTo) {
            // The source check is contravariant and the output check covariant: the entry must
            // accept the requested input and yield something usable as the requested output.
            return fromType.isAssignableFrom(targetFrom) && targetTo.isAssignableFrom(toType);
        }
    }
}
