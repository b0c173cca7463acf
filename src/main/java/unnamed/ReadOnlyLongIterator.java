/*
 * Iterator over longs for Kotlin read-only collections. next boxes whatever nextLong returns, and
 * subclasses supply hasNext and nextLong. remove always throws UnsupportedOperationException.
 */
package unnamed;

import java.util.Iterator;
import org.jetbrains.annotations.NotNull;

public abstract class ReadOnlyLongIterator implements Iterator<Long>,
        kotlin.jvm.internal.markers.KMappedMarker {
    @NotNull
    @Override
    public final Long next() {
        return nextLong();
    }

    public abstract long nextLong();

    @Override
    public void remove() {
        throw new UnsupportedOperationException(
                "Operation is not supported for read-only collection"); }
}
