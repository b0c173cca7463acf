/*
 * Declares an iterator that can also show its next element through peek without consuming it;
 * next's result may be ignored, and element nullness follows the type parameter.
 */
package unnamed;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.errorprone.annotations.DoNotMock;

import java.util.Iterator;

@ElementTypesAreNonnullByDefault
@DoNotMock("Use Iterators.peekingIterator")
@EmulatedMarker
public interface PeekingIterator<E> extends Iterator<E>{
    @Override
    @ParametricNullness
    @CanIgnoreReturnValue
    E next();

    @ParametricNullness
    E peek();

    @Override
    void remove();
}
