/*
 * Static helpers that forward to an ArrayFactoryBase node: childOf returns node.child(index),
 * spliteratorOf returns node.spliterator() and sliceOf returns node.slice(from, to, mapper), with
 * no checks of their own.
 */
package unnamed;

public abstract class AbstractPipeline<T, T_CONS, T_ARR, T_SPLITR extends ElementSink.PrimitiveSplitter<T, T_CONS, T_SPLITR>, T_NODE extends ArrayFactory.ArrayFactoryBase<T, T_CONS, T_ARR, T_SPLITR, T_NODE>>
    implements ArrayFactory<T> {

    public static ArrayFactory childOf(ArrayFactory.ArrayFactoryBase node, int index) {
        return node.child(index);
    }

    public static ElementSink spliteratorOf(ArrayFactory.ArrayFactoryBase node) {
        return node.spliterator();
    }

    public static ArrayFactory sliceOf(ArrayFactory.ArrayFactoryBase node, long from, long to, IndexMapper mapper) {
        return node.slice(from, to, mapper);
    }
}
