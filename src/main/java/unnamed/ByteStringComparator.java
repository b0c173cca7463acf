/*
 * Orders ByteString values by their bytes taken as unsigned values 0 to 255, compared from the
 * front. When one value is a prefix of the other, the shorter one sorts first.
 */
package unnamed;

import com.google.protobuf.ByteString;

import java.util.Comparator;

/** A comparator for {@link ByteString} that uses the unsigned lexicographical ordering. */
public final class ByteStringComparator implements Comparator {

    public ByteStringComparator() {
    }

    @Override
    public final int compare(Object o1, Object o2) {
        ByteString bs1 = (ByteString) o1;
        ByteString bs2 = (ByteString) o2;
        ByteSequenceIterator bs1It = new ByteSequenceIterator(bs1);
        ByteSequenceIterator bs2It = new ByteSequenceIterator(bs2);

        while (bs1It.hasNext() && bs2It.hasNext()) {
            // Masking with 0xff makes byte 0x80 compare as 128 rather than -128, so it sorts after
            // 0x7f.
            Integer sb1Byte = Integer.valueOf(bs1It.nextByte() & 0xff);
            Integer sb2Byte = Integer.valueOf(bs2It.nextByte() & 0xff);
            int cmp = sb1Byte.compareTo(sb2Byte);
            if (cmp != 0) {
                return cmp;
            }
        }
        // Reached only when every shared position matches, so the size decides: {0x01} sorts
        // before {0x01, 0x00}.
        return Integer.valueOf(bs1.size()).compareTo(bs2.size());
    }

    public ByteStringComparator(int i) {
    }
}
