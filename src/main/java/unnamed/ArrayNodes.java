/*
 * Holds the desugared stream library's node implementations, here a tree node that joins two child
 * nodes in order and keeps their combined element count.
 */
package unnamed;

/** The desugared stream library's node implementations. */
public final class ArrayNodes {
    private ArrayNodes() {
    }

    public static final class ConcatNode {
        private ConcatNode() {
        }

        /** A tree node over two children, left's elements first; its count is theirs added. */
        public static final class Combined<T> implements ArrayFactory<T> {
            public final ArrayFactory<T> left;
            public final ArrayFactory<T> right;
            public final long size;

            public Combined(ArrayFactory<T> left, ArrayFactory<T> right) {
                this.left = left;
                this.right = right;
                // The sum is taken once here, so count returns it without asking the children
                // again; a left of 3 and a right of 5 give 8.
                this.size = left.count() + right.count();
            }

            @Override
            public long count() {
                return size;
            }

            @Override
            public ArrayFactory<T> child(int index) {
                if (index == 0) {
                    return left;
                }
                if (index == 1) {
                    return right;
                }
                // Only indices 0 and 1 exist; any other index, negative ones included, throws, as
                // a flat node does for every index.
                throw new IndexOutOfBoundsException();
            }
        }
    }
}
