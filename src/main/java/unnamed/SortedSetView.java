/*
 * A Guava Multiset whose elementSet() is narrowed to return a SortedSet.
 */
package unnamed;

import com.google.common.annotations.GwtIncompatible;

import java.util.SortedSet;

@Annotations2
@GwtIncompatible
public interface SortedSetView<E> extends com.google.common.collect.Multiset<E> {
    @Override
    SortedSet<E> elementSet();
}
