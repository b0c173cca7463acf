package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Spliterator;
import java.util.function.Consumer;

import org.junit.Test;

/** The desugared stream's match ops, in sequence and split over fork-join tasks that short-circuit. */
public class MatchOpsTest {

    /** The tree's splitter over a JDK one. */
    static final class Splitter<T> implements ElementSink<T> {
        final Spliterator<T> s;

        Splitter(Spliterator<T> s) {
            this.s = s;
        }

        @Override public void forEachRemaining(Consumer<? super T> action) { s.forEachRemaining(action); }
        @Override public boolean tryAdvance(Consumer<? super T> action) { return s.tryAdvance(action); }
        @Override public int characteristics() { return s.characteristics(); }
        @Override public long estimateSize() { return s.estimateSize(); }
        @Override public Comparator<? super T> getComparator() { return s.getComparator(); }
        @Override public long getExactSizeIfKnown() { return s.getExactSizeIfKnown(); }
        @Override public boolean hasCharacteristics(int v) { return s.hasCharacteristics(v); }

        @Override
        public ElementSink<T> trySplit() {
            Spliterator<T> half = s.trySplit();
            return half == null ? null : new Splitter<>(half);
        }
    }

    /** A pipeline with no stages: the source's elements go straight into the sink until it has its answer. */
    static final StreamPipelineHelper<Integer> NO_STAGES = new StreamPipelineHelper<Integer>() {
        @Override
        public <P_IN, S extends Sink3<Integer>> S wrapAndCopyInto(S sink, ElementSink<P_IN> spliterator) {
            sink.begin(spliterator.getExactSizeIfKnown());
            @SuppressWarnings("unchecked") Consumer<Object> each = (Consumer<Object>) (Consumer<?>) sink;
            while (!sink.cancellationRequested() && spliterator.tryAdvance(each)) {
            }
            sink.end();
            return sink;
        }
    };

    private static Splitter<Integer> upTo(int n) {
        List<Integer> list = new ArrayList<>();
        for (int i = 1; i <= n; i++) {
            list.add(i);
        }
        return new Splitter<>(list.spliterator());
    }

    @Test
    public void anyAllNoneInSequenceAndInParallel() {
        TerminalOperation<Integer, Boolean> anyOver5000 = MatchOps.makeRef(x -> x > 5000, MatchOps.MatchKind.ANY);
        TerminalOperation<Integer, Boolean> allPositive = MatchOps.makeRef(x -> x > 0, MatchOps.MatchKind.ALL);
        TerminalOperation<Integer, Boolean> noneEven = MatchOps.makeRef(x -> x % 2 == 0, MatchOps.MatchKind.NONE);

        assertEquals(true, anyOver5000.evaluateSequential(NO_STAGES, upTo(10000)));
        assertEquals(false, anyOver5000.evaluateSequential(NO_STAGES, upTo(10)));
        assertEquals(true, anyOver5000.evaluate(NO_STAGES, upTo(10000)));
        assertEquals(false, anyOver5000.evaluate(NO_STAGES, upTo(5000)));
        assertEquals(true, allPositive.evaluate(NO_STAGES, upTo(10000)));
        assertEquals(false, noneEven.evaluate(NO_STAGES, upTo(10000)));
        // An empty source answers what no element decided: ANY false, ALL and NONE true.
        assertEquals(false, anyOver5000.evaluate(NO_STAGES, upTo(0)));
        assertEquals(true, noneEven.evaluate(NO_STAGES, upTo(1)));
    }
}
