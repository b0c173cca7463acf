/*
 * Iterates a byte array by position; nextByte reads the byte at index and advances it until index
 * reaches the array length.
 */
package unnamed;

import java.util.NoSuchElementException;
import androidx.annotation.NonNull;

public final class ByteArrayIterator extends kotlin.collections.ByteIterator {
    public int index;
    @NonNull()
    public final byte[] array;
    
    public ByteArrayIterator(@NonNull()
    byte[] array) {
        super();
        this.array = array;
    }
    
    @Override()
    public byte nextByte() {
        try {
            return array[index++];
        } catch (ArrayIndexOutOfBoundsException e) {
            // The post-increment ran before the bounds check failed, so this undoes it and later
            // hasNext calls keep returning false.
            index--;
            throw new NoSuchElementException(e.getMessage());
        }
    }
    
    @Override()
    public boolean hasNext() {
        return index < array.length;
    }
}
