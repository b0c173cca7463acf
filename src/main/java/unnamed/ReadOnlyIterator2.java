/*
 * Byte iterator base: next returns nextByte's value as an Object, and remove always throws
 * UnsupportedOperationException.
 */
package unnamed;

public abstract class ReadOnlyIterator2 implements ByteIterator2 {
    public ReadOnlyIterator2() {
    }

    @Override
    public final Object next() {
        return nextByte();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    public ReadOnlyIterator2(int i) {
    }
}
