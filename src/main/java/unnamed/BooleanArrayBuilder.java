/*
 * Collects booleans in a growable array. The constructor treats the passed array as already filled
 * contents, add writes at index size after calling the inherited ensureCapacity helper, and
 * getBuffer returns only the filled part.
 */
package unnamed;

import java.util.Arrays;
import org.jetbrains.annotations.NotNull;

/**
 * Buffer with variable-sized capacity.
 */
@ApiVersionMarker
public final class BooleanArrayBuilder extends CapacityBuffer<boolean[]> {

    @NotNull
    public boolean[] data;

    public int size;

    /**
     * The whole passed array counts as filled: a 3-element array gives size 3, and setCapacity(10)
     * then gives it a 10-slot backing array.
     */
    public BooleanArrayBuilder(@NotNull boolean[] bufferWithData) {
        this.data = bufferWithData;
        this.size = bufferWithData.length;
        setCapacity(10);
    }

    @Override
    public void setCapacity(int newCapacity) {
        // Capacity only grows, and a smaller request leaves data as it is. The new length is the
        // larger of twice the old length and the request, so length 4 asked for 5 becomes 8, while
        // length 3 asked for 10 becomes 10.
        if (this.data.length < newCapacity) {
            boolean[] newData = Arrays.copyOf(this.data,
                    newCapacity < this.data.length * 2 ? this.data.length * 2 : newCapacity);
            this.data = newData;
        }
    }

    @Override
    public int getCapacity() {
        return this.size;
    }

    public final void add(boolean value) {
        CapacityBuffer.ensureCapacity$default(this, 0, 1, null);
        boolean[] buffer = this.data;
        int i2 = this.size;
        this.size = i2 + 1;
        buffer[i2] = value;
    }

    @Override
    public @NotNull boolean[] getBuffer() {
        // The copy is cut to size, so unused slots never show up, and later adds do not change an
        // array already returned.
        boolean[] buffer = Arrays.copyOf(this.data, this.size);
        return buffer;
    }
}
