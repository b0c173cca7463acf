/*
 * Read-only indexed collection backed by the ReadOnlySource given at construction, which
 * getDelegate returns. Both iterator methods start a fresh list iterator at index 0 of listView(),
 * and toImmutableList wraps this object in an IndexedListView.
 */
package unnamed;

import java.util.Iterator;

public final class DelegatingList extends ReadOnlyIndexedSet {
    public final ReadOnlySource delegate;

    public DelegatingList(ReadOnlySource source) {
        super(0);
        this.delegate = source;
    }

    @Override
    public final ReadOnlyIterator startIterator() {
        return this.listView().listIterator(0);
    }

    @Override
    public final Iterator iterator() {
        return this.listView().listIterator(0);
    }

    @Override
    public final ImmutableList2 toImmutableList() {
        return new IndexedListView(this);
    }

    @Override
    public final ReadOnlyCollection getDelegate() {
        return this.delegate;
    }
}
