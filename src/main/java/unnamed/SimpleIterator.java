package unnamed;

import java.util.Iterator;

/** An Iterator whose elements come from computeNext (IteratorAdapter's next). */
public interface SimpleIterator extends Iterator {
    Object computeNext();
}
