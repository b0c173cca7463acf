package unnamed;

import java.util.Iterator;

/**
 * A single-method source of iterators over T. The returned iterator is never null.
 */
public interface ElementSource<T> {
    @NonNull2
    Iterator<T> iterator();
}
