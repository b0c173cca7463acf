package unnamed;

import java.util.Iterator;

@cq3
@kd3("Use Iterators.peekingIterator")
@EmulatedMarker
public interface PeekingIterator<E> extends Iterator<E>{
    @Override
    @yy8
    @aw0
    E next();

    /**
     * Returns the element next() would return, without advancing.
     */
    @yy8
    E peek();

    @Override
    void remove();
}
