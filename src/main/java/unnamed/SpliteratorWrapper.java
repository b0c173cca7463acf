/*
 * Abstract ElementSink base whose static helper only forwards to the splitter's trySplit.
 */
package unnamed;

public abstract class SpliteratorWrapper<T, T_CONS, T_SPLITR extends ElementSink.PrimitiveSplitter<T, T_CONS, T_SPLITR>> implements ElementSink<T> {
    public static ElementSink trySplitSpliterator(ElementSink.PrimitiveSplitter splitter) {
        return splitter.trySplit();
    }
}
