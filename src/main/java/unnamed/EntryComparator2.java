/*
 * Orders map entries by key alone, using the supplied key comparator. Values are ignored, so two
 * entries with equal keys compare as 0.
 */
package unnamed;

import java.io.Serializable;
import java.util.Comparator;
import java.util.Map;

public final class EntryComparator2<K, V> implements Comparator<Map.Entry<K, V>>, Serializable {
    public final Comparator<? super K> keyComparator;

    public EntryComparator2(Comparator<? super K> keyComparator) {
        this.keyComparator = keyComparator;
    }

    @Override
    public int compare(Map.Entry<K, V> a, Map.Entry<K, V> b) {
        // A new comparingByKey comparator is built on every call; the key comparator decides the
        // result.
        return Map.Entry.<K, V>comparingByKey(this.keyComparator).compare(a, b);
    }

    public static <K, V> Comparator<Map.Entry<K, V>> of(Comparator<? super K> keyComparator) {
        return new EntryComparator2<K, V>(keyComparator);
    }
}
