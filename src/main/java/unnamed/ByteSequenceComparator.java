/*
 * Orders ByteString values byte by byte as unsigned numbers. When one sequence is a prefix of the
 * other, the shorter one comes first.
 */
package unnamed;

import com.google.protobuf.ByteString;

import java.util.Comparator;

public final class ByteSequenceComparator implements Comparator {
    public ByteSequenceComparator() {}

    @Override
    public final int compare(final Object obj, final Object obj2) {
        // An argument that is not a ByteString makes these casts throw ClassCastException.
        final ByteString byteSequence = (ByteString)obj;
        final ByteString byteSequence2 = (ByteString)obj2;
        final ByteSequenceIterator byteIterator = new ByteSequenceIterator(byteSequence);
        final ByteSequenceIterator byteIterator2 = new ByteSequenceIterator(byteSequence2);
        while (byteIterator.hasNext() && byteIterator2.hasNext()) {
            // Masking with 0xFF makes bytes compare as unsigned, so 0x80 (128) sorts after 0x7F
            // (127) instead of as -128.
            final int compareTo = Integer.valueOf(byteIterator.nextByte() & 0xFF).compareTo(byteIterator2.nextByte() & 0xFF);
            if (compareTo != 0) {
                return compareTo;
            }
        }
        // Reached only when every shared byte matched, so length decides: {1,2} sorts before
        // {1,2,3}.
        return Integer.valueOf(byteSequence.size()).compareTo(byteSequence2.size());
    }

    public ByteSequenceComparator(int i) {}
}
