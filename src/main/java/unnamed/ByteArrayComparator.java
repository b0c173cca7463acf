/*
 * Raw Comparator that casts both arguments to byte[] and leaves the ordering to Bundle2.compare.
 */
package unnamed;

import java.util.Comparator;

public final class ByteArrayComparator implements Comparator {
    public ByteArrayComparator() {
    }

    @Override
    public final int compare(Object first, Object second) {
        return Bundle2.compare((byte[]) first, (byte[]) second);
    }
}
