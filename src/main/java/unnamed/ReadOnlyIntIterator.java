/*
 * Base class for a read-only Integer iterator: subclasses supply a primitive nextInt, and remove
 * always throws.
 */
package unnamed;

import java.util.Iterator;
import org.jetbrains.annotations.NotNull;

public abstract class ReadOnlyIntIterator implements Iterator<Integer>, kotlin.jvm.internal.markers.KMappedMarker {

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @NotNull
    @Override
    public final Integer next() {
        // Boxes the result of nextInt for callers that use the generic Iterator API.
        return nextInt();
    }

    public abstract int nextInt();
}
