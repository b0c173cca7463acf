package unnamed;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.errorprone.annotations.DoNotMock;
import org.jspecify.annotations.NullMarked;

import java.util.Iterator;

@NullMarked
@DoNotMock("Use Iterators.peekingIterator")
@EmulatedMarker
public interface PeekingIterator<E> extends Iterator<E>{
    @Override
    @NullMarked
    @CanIgnoreReturnValue
    E next();

    /**
     * Returns the element next() would return, without advancing.
     */
    @NullMarked
    E peek();

    @Override
    void remove();
}
