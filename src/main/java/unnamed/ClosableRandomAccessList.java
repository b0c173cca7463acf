/*
 * A random-access List that can be sliced by length and explicitly closed.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public interface ClosableRandomAccessList<E> extends List<E>, RandomAccess {

    ClosableRandomAccessList slice(int length);

    void close();

    boolean isClosed();

}
