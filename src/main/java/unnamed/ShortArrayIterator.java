/*
 * ShortIterator over a short array that advances an index and turns running past the end into
 * NoSuchElementException.
 */
package unnamed;

import java.util.NoSuchElementException;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class ShortArrayIterator extends kotlin.collections.ShortIterator {
    @NotNull
    public final short[] array;
    /**
     * Index of the next element; it starts at 0 and never exceeds array.length after a call
     * returns or throws.
     */
    public int index;

    public ShortArrayIterator(@NotNull short[] array) {
        Intrinsics.checkNotNullParameter(array, "array");
        this.array = array;
    }

    @Override
    public short nextShort() {
        try {
            short[] values = this.array;
            int current = this.index;
            // The index is advanced before the read, so the catch block must undo it.
            this.index = current + 1;
            return values[current];
        } catch (ArrayIndexOutOfBoundsException e) {
            // Example: for a 2-element array, a third call moves index from 2 to 3, fails, and
            // resets it to 2, so hasNext stays false.
            this.index--;
            throw new NoSuchElementException(e.getMessage());
        }
    }

    @Override
    public boolean hasNext() {
        return this.index < this.array.length;
    }
}
