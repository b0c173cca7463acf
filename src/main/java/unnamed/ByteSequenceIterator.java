/*
 * Iterates the bytes of a ByteString from index 0, caching its size at construction. nextByte
 * returns the byte at position and advances it, and throws NoSuchElementException once position
 * reaches the size.
 */
package unnamed;

import com.google.protobuf.ByteString;

import java.util.NoSuchElementException;

/** An iterator over the bytes of a {@link ByteString}. */
public final class ByteSequenceIterator extends ReadOnlyIterator2 {
    public final ByteString source;
    public final int size;
    public int position = 0;

    public ByteSequenceIterator(ByteString source) {
        super(0);
        this.source = source;
        this.size = source.size();
    }

    @Override
    public final boolean hasNext() {
        return position < size;
    }

    @Override
    public final byte nextByte() {
        if (position >= size) {
            throw new NoSuchElementException();
        }
        return source.byteAt(position++);
    }
}
