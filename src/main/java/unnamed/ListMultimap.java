/*
 * A Multimap that returns each key's values as a List. The Collection-returning removeAll and
 * replaceValues from Multimap delegate to removeAllList and replaceValuesList, so an implementer
 * only writes the list-typed versions.
 */
package unnamed;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.common.annotations.GwtCompatible;
import com.google.common.collect.Multimap;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.annotation.CheckForNull;

@GwtCompatible
@ElementTypesAreNonnullByDefault
public interface ListMultimap<K, V> extends Multimap<K, V> {

    @Override
    Map<K, Collection<V>> asMap();

    @Override
    boolean equals(@CheckForNull Object object);

    @Override
    List<V> get(@ParametricNullness K key);

    @Override
    @CanIgnoreReturnValue
    default Collection removeAll(@CheckForNull Object key) {
        return removeAllList(key);
    }

    @Override
    @CanIgnoreReturnValue
    default Collection replaceValues(@ParametricNullness Object key, Iterable values) {
        // The cast to K is unchecked and erased at runtime, so a key of the wrong type is not
        // caught here.
        return replaceValuesList((K) key, values);
    }

    @CanIgnoreReturnValue
    List<V> removeAllList(@CheckForNull Object key);

    @CanIgnoreReturnValue
    List<V> replaceValuesList(@ParametricNullness K key, Iterable<? extends V> values);

}
