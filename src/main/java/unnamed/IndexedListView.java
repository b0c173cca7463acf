/*
 * Iterator over an ImmutableList. The base class is given items.size() and the size argument, and
 * get reads elements straight from the list by index.
 */
package unnamed;

import com.google.common.collect.ImmutableList;

/**
 * 按索引读取 items 元素的迭代器实现
 */
public final class IndexedListView extends IndexedListIterator {
    public final ImmutableList items;

    public IndexedListView(ImmutableList items, int size) {
        super(items.size(), size);
        this.items = items;
    }

    /**
     * @param item 元素索引
     */
    @Override
    public final Object get(int item) {
        return this.items.get(item);
    }
}
