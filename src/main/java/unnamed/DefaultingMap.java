/*
 * Adds a fallback-value function to an existing map without copying it. Every Map operation,
 * including equals, hashCode and toString, goes straight to the wrapped map, so changes made
 * through either reference are seen by both. Only getOrImplicitDefault consults the function;
 * plain get still returns null for absent keys.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;
import java.util.Set;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SourceDebugMap("SMAP\nMapWithDefault.kt\nKotlin\n*S Kotlin\n*F\n+ 1 MapWithDefault.kt\nkotlin/collections/MutableMapWithDefaultImpl\n+ 2 Maps.kt\nkotlin/collections/MapsKt__MapsKt\n*L\n1#1,104:1\n341#2,6:105\n*S KotlinDebug\n*F\n+ 1 MapWithDefault.kt\nkotlin/collections/MutableMapWithDefaultImpl\n*L\n101#1:105,6\n*E\n")
public final class DefaultingMap<K, V> implements MapWithDefault<K, V> {
    @NotNull
    public final Map<K, V> map;

    @NotNull
    public final Function1<K, V> defaultValue;

    /**
     * The map is stored by reference. The wildcard function type is cast to Function1<K, V>
     * because it is only called with K keys and its result is returned as V.
     */
    public DefaultingMap(@NotNull Map<K, V> map, @NotNull Function1<? super K, ? extends V> defaultValue) {
        Intrinsics.checkNotNullParameter(map, "map");
        Intrinsics.checkNotNullParameter(defaultValue, "default");
        this.map = map;
        this.defaultValue = (Function1<K, V>) defaultValue;
    }

    @Override
    public void clear() {
        this.map.clear();
    }

    @Override
    public boolean containsKey(Object key) {
        return this.map.containsKey(key);
    }

    @Override
    public boolean containsValue(Object value) {
        return this.map.containsValue(value);
    }

    @Override
    public final Set<Map.Entry<K, V>> entrySet() {
        return getEntries();
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // Equality and hashing follow the wrapped map, so this wrapper equals any map with the
        // same entries whatever its default function is.
        return this.map.equals(obj);
    }

    @Override
    @Nullable
    public V get(Object key) {
        return this.map.get(key);
    }

    public int getSize() {
        return this.map.size();
    }

    @Override
    public int hashCode() {
        return this.map.hashCode();
    }

    @Override
    public boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public final Set<K> keySet() {
        return getKeys();
    }

    @Override
    @Nullable
    public V put(K key, V value) {
        return this.map.put(key, value);
    }

    @Override
    public void putAll(@NotNull Map<? extends K, ? extends V> from) {
        Intrinsics.checkNotNullParameter(from, "from");
        this.map.putAll(from);
    }

    @Override
    @Nullable
    public V remove(Object key) {
        return this.map.remove(key);
    }

    @Override
    public final int size() {
        return getSize();
    }

    @Override
    @NotNull
    public Map<K, V> getMap() {
        return this.map;
    }

    @NotNull
    public Collection<V> getValues() {
        return this.map.values();
    }

    @Override
    @NotNull
    public String toString() {
        return this.map.toString();
    }

    @NotNull
    public Set<Map.Entry<K, V>> getEntries() {
        return this.map.entrySet();
    }

    @NotNull
    public Set<K> getKeys() {
        return this.map.keySet();
    }

    @Override
    public final Collection<V> values() {
        return getValues();
    }

    @Override
    public V getOrImplicitDefault(K key) {
        // A stored null counts as present. With the map {a=null} and a default of k -> "x", key a
        // returns null while absent key b returns "x". The containsKey check runs only when get
        // yields null.
        Map<K, V> map = this.map;
        V v = map.get(key);
        return (v != null || map.containsKey(key)) ? v : this.defaultValue.invoke(key);
    }
}
