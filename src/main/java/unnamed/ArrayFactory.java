package unnamed;

/**
 * The desugared stream library's node: a block of a pipeline's elements, either flat or a tree of
 * child nodes. The primitive forms give the array type, splitter and consumer.
 */
public interface ArrayFactory<T> {
    long count();

    /** A flat node has no children. */
    default ArrayFactory<T> child(int index) {
        throw new IndexOutOfBoundsException();
    }

    interface ArrayFactoryBase<T, T_CONS, T_ARR, T_SPLITR extends ElementSink.PrimitiveSplitter<T, T_CONS, T_SPLITR>,
            T_NODE extends ArrayFactoryBase<T, T_CONS, T_ARR, T_SPLITR, T_NODE>> extends ArrayFactory<T> {
        @Override
        default T_NODE child(int index) {
            throw new IndexOutOfBoundsException();
        }

        T_SPLITR spliterator();

        /** The elements from (inclusive) to to (exclusive), as a node of the same shape. */
        T_NODE slice(long from, long to, IndexMapper<T[]> generator);

        T_ARR newArray(int count);
    }

    interface DoubleFactory extends ArrayFactoryBase<Double, DoubleListener, double[], ElementSink.DoubleSplitter, DoubleFactory> {
        /** Boxes the elements into array from offset on. */
        void copyInto(Double[] array, int offset);
    }

    interface ArrayBuilder extends ArrayFactoryBase<Integer, java.util.function.IntConsumer, int[], ElementSink.IntSplitter, ArrayBuilder> {
        /** Boxes the elements into array from offset on. */
        void fill(Integer[] array, int offset);

        ArrayBuilder subRange(long from, long to, IndexMapper<Integer[]> generator);
    }
}
