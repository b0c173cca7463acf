/*
 * Wraps a ListMultimap behind a key predicate held by FilteredKeyMultimap and narrows lookup,
 * removal and replacement results to List. Both constructors pass the map and predicate to the
 * parent; the raw one then also rejects a map that is not a ListMultimap.
 */
package unnamed;

import com.google.errorprone.annotations.Immutable;

import com.google.common.base.Predicate;

import com.google.common.collect.Multimap;

import java.util.List;

import javax.annotation.CheckForNull;
import androidx.annotation.Nullable;

/** A key-filtered multimap whose value collections are lists. */
@Immutable
@ElementTypesAreNonnullByDefault
public final class FilteredKeyListMultimap<K, V> extends FilteredKeyMultimap<K, V>
    implements ListMultimap<K, V> {
  public FilteredKeyListMultimap(ListMultimap<K, V> unfiltered, Predicate<? super K> keyPredicate) {
    super(unfiltered, keyPredicate);
  }

  @Override
  public Multimap<K, V> unfiltered() {
    return (ListMultimap<K, V>) unfiltered;
  }

  public ListMultimap<K, V> unfilteredListMultimap() {
    return (ListMultimap<K, V>) unfiltered;
  }

  @Override
  public List<V> get(@Nullable K key) {
    // The cast assumes the inherited result is a List; any other collection would throw
    // ClassCastException here.
    return (List<V>) super.get(key);
  }

  @Override
  public List<V> removeAllList(@CheckForNull Object key) {
    return (List<V>) super.removeAll(key);
  }

  @Override
  public List<V> replaceValuesList(@Nullable K key, Iterable<? extends V> values) {
    return (List<V>) super.replaceValues(key, values);
  }

  public FilteredKeyListMultimap(Multimap unfiltered, Predicate keyPredicate) {
    super(unfiltered, keyPredicate);
    // The check runs after super, so a wrong map type still reaches the parent before this throws
    // IllegalArgumentException.
    if (!(unfiltered instanceof ListMultimap)) {
      throw new IllegalArgumentException("unfiltered must be a ListMultimap");
    }
  }
}
