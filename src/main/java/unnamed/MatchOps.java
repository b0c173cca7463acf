/*
 * Builds short-circuiting any/all/none match terminal operations over reference, int, long and
 * double streams. A make method null-checks its arguments and wraps the predicate and MatchKind in
 * a MatchOp whose supplier creates a fresh MatchSink per evaluation. Sequential evaluation pushes
 * the elements through one sink via helper.wrapAndCopyInto. Parallel evaluation runs a MatchTask
 * tree in which each leaf fills its own sink and reports a deciding result through shortCircuit.
 * Every sink starts at the negation of the kind's matchResult and changes at most once.
 */
package unnamed;

import java.util.function.Supplier;

public final class MatchOps {

    /**
     * Fork-join task for parallel matching. Children made by makeChild or makeSubtask copy the
     * parent's op, so every leaf tests the same predicate and kind.
     */
    public static final class MatchTask<P_IN, P_OUT> extends ShortCircuitTask {
        public final MatchOp<P_OUT> op;

        public MatchTask(MatchOp<P_OUT> matchOp, StreamPipelineHelper<P_OUT> pipelineHelper, ElementSink<P_IN> elementSpliterator) {
            super(pipelineHelper, elementSpliterator);
            this.op = matchOp;
        }

        @Override
        public Object computeResult() {
            evaluateLeaf();
            return null;
        }

        public MatchTask(MatchTask<P_IN, P_OUT> matchTask, ElementSink<P_IN> elementSpliterator) {
            super(matchTask, elementSpliterator);
            this.op = matchTask.op;
        }

        @Override
        public Boolean getDefaultResult() {
            // Same value a sink starts with: false for ANY, true for ALL and NONE.
            return Boolean.valueOf(!this.op.matchKind.matchResult);
        }

        @Override
        public StreamTask makeChild(ElementSink elementSpliterator) {
            return new MatchTask<>(this, elementSpliterator);
        }

        public MatchTask<P_IN, P_OUT> makeSubtask(ElementSink<P_IN> elementSpliterator) {
            return new MatchTask<>(this, elementSpliterator);
        }

        public Boolean evaluateLeaf() {
            // This leaf gets its own new sink from the supplier, so leaves never share matched or
            // result state.
            boolean result = ((MatchSink) helper.wrapAndCopyInto((Sink3<P_OUT>) this.op.sinkSupplier.get(), spliterator)).getResult();
            // Only a deciding result is reported. E.g. an ANY leaf that found a match returns
            // true, which equals matchResult, so it short-circuits; a leaf returning false says
            // nothing about the other leaves.
            if (result == this.op.matchKind.matchResult) {
                shortCircuit(Boolean.valueOf(result));
                return null;
            }
            return null;
        }
    }

    public abstract static class MatchSink<T> implements Sink3<T> {
        public boolean matched;
        public boolean result;

        public MatchSink(MatchKind kind) {
            // The starting result is the answer when no element decides, so an empty stream gives
            // false for ANY and true for ALL and NONE.
            this.result = !kind.matchResult;
        }

        @Override
        public void accept(int arg) {
            // Rejects a primitive shape this sink does not handle; with the throw after the call,
            // the method never returns normally.
            SinkSupport.unsupported();
            throw null;
        }

        @Override
        public void acceptLong(long arg) {
            SinkSupport.unsupported();
            throw null;
        }

        @Override
        public boolean cancellationRequested() {
            // Lets the pipeline stop feeding elements once the answer is known.
            return this.matched;
        }

        @Override
        public void end() {
        }

        public boolean getResult() {
            return this.result;
        }

        @Override
        public void onValue(double arg) {
            SinkSupport.unsupported();
            throw null;
        }

        @Override
        public void begin(long size) {
        }
    }

    public static final class MatchOp<T> implements TerminalOperation<T, Boolean> {
        public final MatchKind matchKind;
        public final ElementShape shape;
        public final Supplier<MatchSink<T>> sinkSupplier;

        public MatchOp(ElementShape streamShape, MatchKind matchKind, Supplier<MatchSink<T>> sinkSupplier) {
            this.shape = streamShape;
            this.matchKind = matchKind;
            this.sinkSupplier = sinkSupplier;
        }

        @Override
        public <S> Boolean evaluate(StreamPipelineHelper<T> helper, ElementSink<S> spliterator) {
            return (Boolean) new MatchTask<>(this, helper, spliterator).invoke();
        }

        @Override
        public ElementShape getStreamShape() {
            return this.shape;
        }

        @Override
        public <S> Boolean evaluateSequential(StreamPipelineHelper<T> helper, ElementSink<S> spliterator) {
            return ((MatchSink) helper.wrapAndCopyInto((Sink3<T>) this.sinkSupplier.get(), spliterator)).getResult();
        }

        @Override
        public int getOpFlags() {
            // Short-circuit lets the pipeline honour cancellationRequested. Not ordered, because
            // any deciding element gives the same answer.
            return StreamOpFlags.IS_SHORT_CIRCUIT | StreamOpFlags.NOT_ORDERED;
        }
    }

    /**
     * Each kind pairs the test value that ends the search with the result it then yields: ANY
     * stops on true with true, ALL stops on false with false, NONE stops on true with false.
     */
    public enum MatchKind {
        ANY(true, true),
        ALL(false, false),
        NONE(true, false);

        public final boolean stopOnMatch;
        public final boolean matchResult;

        MatchKind(boolean stopOnMatch, boolean matchResult) {
            this.stopOnMatch = stopOnMatch;
            this.matchResult = matchResult;
        }

        public static boolean isStopOnMatch(MatchKind kind) {
            return kind.stopOnMatch;
        }

        public static boolean getMatchResult(MatchKind kind) {
            return kind.matchResult;
        }
    }

    public static MatchSink newDoubleSink(MatchKind kind, java.util.function.DoublePredicate predicate) {
        return new DoubleMatchSink(kind, predicate);
    }

    public static MatchSink newIntSink(MatchKind kind, java.util.function.IntPredicate predicate) {
        return new IntMatchSink(kind, predicate);
    }

    public static MatchSink newLongSink(MatchKind kind, java.util.function.LongPredicate predicate) {
        return new LongMatchSink(kind, predicate);
    }

    public static MatchSink newRefSink(MatchKind kind, java.util.function.Predicate predicate) {
        return new PredicateMatchSink(kind, predicate);
    }

    public static TerminalOperation<Integer, Boolean> makeInt(final java.util.function.IntPredicate predicate, final MatchKind matchKind) {
        // getClass throws NullPointerException for a null predicate or kind before any MatchOp is
        // built.
        predicate.getClass();
        matchKind.getClass();
        // The supplier builds a new sink on every call, because a sink keeps its matched state and
        // cannot serve a second evaluation.
        return new MatchOp<>(ElementShape.INT_VALUE, matchKind, () -> newIntSink(matchKind, predicate));
    }

    public static TerminalOperation<Long, Boolean> makeLong(final java.util.function.LongPredicate predicate, final MatchKind matchKind) {
        predicate.getClass();
        matchKind.getClass();
        return new MatchOp<>(ElementShape.LONG_VALUE, matchKind, () -> newLongSink(matchKind, predicate));
    }

    public static <T> TerminalOperation<T, Boolean> makeRef(final java.util.function.Predicate<? super T> predicate, final MatchKind matchKind) {
        predicate.getClass();
        matchKind.getClass();
        return new MatchOp<>(ElementShape.REFERENCE, matchKind, () -> newRefSink(matchKind, predicate));
    }

    public static TerminalOperation<Double, Boolean> makeDouble(final java.util.function.DoublePredicate predicate, final MatchKind matchKind) {
        predicate.getClass();
        matchKind.getClass();
        return new MatchOp<>(ElementShape.DOUBLE_VALUE, matchKind, () -> newDoubleSink(matchKind, predicate));
    }
}
