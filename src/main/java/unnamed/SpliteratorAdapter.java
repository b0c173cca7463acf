/*
 * Static helpers that forward to a DoubleSplitter. The untyped action is cast to DoubleListener,
 * so any other type throws ClassCastException. Both split helpers return the same trySplit result,
 * typed in two different ways.
 */
package unnamed;

public abstract class SpliteratorAdapter implements ElementSink.PrimitiveSplitter<Double, DoubleListener, ElementSink.DoubleSplitter> {


    public static boolean tryAdvanceElement(ElementSink.DoubleSplitter spliterator,
                            Object action) {
        return spliterator.tryAdvanceDouble((DoubleListener) action);
    }

    public static void acceptElement(ElementSink.DoubleSplitter spliterator, Object action) {
        spliterator.forEachRemainingDouble((DoubleListener) action);
    }

    public static ElementSink.PrimitiveSplitter splitFromNode(ElementSink.DoubleSplitter spliterator) {
        return spliterator.trySplit();
    }

    public static ElementSink splitAsSink(ElementSink.DoubleSplitter spliterator) {
        return spliterator.trySplit();
    }
}
