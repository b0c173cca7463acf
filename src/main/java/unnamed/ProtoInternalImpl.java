package unnamed;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.internal.Internal;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The common half of ProtoInternalKt's members: each is the Wire 4 runtime's
 * {@code com.squareup.wire.internal.Internal} helper of the same shape (that facade's
 * Internal.kt part). Nothing in the tree pairs the two String-to-String helpers
 * (redact/redactString) or the two named map copies (prefixMap/prefixMapOf) with their
 * Wire helper; they are paired here in the order the runtime declares them.
 */
final class ProtoInternalImpl {
    private ProtoInternalImpl() {
    }

    static String redactPair(String oneOfName, String fieldName) {
        return Internal.boxedOneOfKeyFieldName(oneOfName, fieldName);
    }

    @SuppressWarnings("deprecation")
    static <T> List<T> copyListOf(String name, List<? extends T> list) {
        return Internal.copyOf(name, list);
    }

    @SuppressWarnings("deprecation")
    static <K, V> Map<K, V> copyMapOf(String name, Map<K, ? extends V> map) {
        return Internal.copyOf(name, map);
    }

    static int compareTwo(Object a, Object b) {
        return Internal.countNonNull(a, b);
    }

    static int compareThree(Object a, Object b, Object c) {
        return Internal.countNonNull(a, b, c);
    }

    static int compareMany(Object a, Object b, Object c, Object d, Object... rest) {
        return Internal.countNonNull(a, b, c, d, rest);
    }

    /** Throws IllegalStateException naming the missing required fields (value/name pairs: the names of the null values). */
    static IllegalStateException unreachable(Object... namesAndValues) {
        return Internal.missingRequiredFields(namesAndValues);
    }

    static void clearList(List<?> list) {
        Internal.checkElementsNotNull(list);
    }

    static void clearMap(Map<?, ?> map) {
        Internal.checkElementsNotNull(map);
    }

    static boolean equalsSafe(Object a, Object b) {
        return Internal.equals(a, b);
    }

    static <T> List<T> copyList(List<? extends T> list) {
        return Internal.copyOf(list);
    }

    static <K, V> Map<K, V> copyMap(Map<K, ? extends V> map) {
        return Internal.copyOf(map);
    }

    static <T> T checkValue(String name, T value) {
        return Internal.immutableCopyOfStruct(name, value);
    }

    static <T> List<T> prefixList(String name, List<? extends T> list) {
        return Internal.immutableCopyOf(name, list);
    }

    static <K, V> Map<K, V> prefixMap(String name, Map<K, ? extends V> map) {
        return Internal.immutableCopyOf(name, map);
    }

    static <K, V> Map<K, V> prefixMapOf(String name, Map<K, ? extends V> map) {
        return Internal.immutableCopyOfMapWithStructValues(name, map);
    }

    /** A new list of the redacted elements (the runtime's "-redactElements", which Java cannot name). */
    static <T> List<T> redactElements(List<? extends T> list, ProtoAdapter<T> adapter) {
        List<T> out = new ArrayList<>(list.size());
        for (T element : list) {
            out.add(adapter.redact(element));
        }
        return out;
    }

    /** A new map, in the same key order, of the redacted values. */
    static <K, V> Map<K, V> redactElements(Map<K, ? extends V> map, ProtoAdapter<V> adapter) {
        Map<K, V> out = new LinkedHashMap<>();
        for (Map.Entry<K, ? extends V> entry : map.entrySet()) {
            out.put(entry.getKey(), adapter.redact(entry.getValue()));
        }
        return out;
    }

    static String redact(String oneOfName) {
        return Internal.boxedOneOfClassName(oneOfName);
    }

    static String redactString(String oneOfName) {
        return Internal.boxedOneOfKeysFieldName(oneOfName);
    }

    static String decodeString(String value) {
        return Internal.sanitize(value);
    }

    static String joinStrings(List<String> values) {
        return Internal.sanitize(values);
    }

    static <T> List<T> emptyList() {
        return Internal.newMutableList();
    }
}
