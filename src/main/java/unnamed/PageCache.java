package unnamed;

import android.util.SparseArray;

import java.lang.reflect.Array;

/**
 * A page-based cache of item types, with item indices optimized for random access.
 *
 * @param <T> The type of items stored in this page cache.
 */
public class PageCache<T> {
    /**
     * Keyed by each page's startIndex. Lookups in get() assume pages start at multiples of
     * pageSize.
     */
    public final SparseArray<Page<T>> pages = new SparseArray<>(10);
    public final int pageSize;

    /**
     * One-page cursor reused by get(), so reads that stay inside one page skip the key lookup.
     */
    public Page<T> current;

    public PageCache(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Puts a page into the cache.
     *
     * @param page the page to be inserted
     * @return the old page if the key is already exist, {@code null} otherwise
     */
    public Page<T> putPage(Page<T> page) {
        int index = pages.indexOfKey(page.startIndex);
        if (index < 0) {
            pages.put(page.startIndex, page);
            return null;
        } else {
            Page<T> oldPage = pages.valueAt(index);
            pages.setValueAt(index, page);
            // Reset the current page if it is the oldPage which is being replaced.
            if (current == oldPage) {
                current = page;
            }
            return oldPage;
        }
    }

    public void clear() {
        this.pages.clear();
        current = null;
    }

    public Page<T> pageAt(int index) {
        if (index >= 0 && index < pages.size()) {
            return pages.valueAt(index);
        }
        return null;
    }

    public T get(int index) {
        if (current == null || !current.contains(index)) {
            // Rounds down to the page start. For example, pageSize 10 and index 37 give key 30.
            int pageStartIndex = index - index % pageSize;
            int key = pages.indexOfKey(pageStartIndex);
            if (key < 0) {
                return null;
            }
            current = pages.valueAt(key);
        }
        return current.get(index);
    }

    public Page<T> removePage(int pageKey) {
        Page<T> page = pages.get(pageKey);
        // Drop the cursor first, so get() cannot keep reading from a page that is no longer
        // stored.
        if (current == page) {
            current = null;
        }
        pages.delete(pageKey);
        return page;
    }

    public int size() {
        return pages.size();
    }

    public static class Page<T> {
        // The length of items.
        public int length;
        public int startIndex;
        public Page<T> next;
        public final T[] items;

        public Page(Class<T> clazz, int size) {
            this.items = (T[]) Array.newInstance(clazz, size);
        }

        public boolean contains(int index) {
            // Bounded by length, not items.length, so array slots past length count as absent.
            return startIndex <= index && index < startIndex + length;
        }

        public T get(int index) {
            return items[index - startIndex];
        }
    }
}
