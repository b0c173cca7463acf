/*
 * Match sink for double elements. A boxed value is cast and routed through
 * SinkSupport.DoubleBridge, and onValue applies the predicate until one element settles the
 * answer, after which the sink stays fixed.
 */
package unnamed;

public class DoubleMatchSink extends MatchOps.MatchSink<Double> implements Sink3.DoubleSink {
    public final java.util.function.DoublePredicate doublePredicate;
    public final MatchOps.MatchKind kind;

    public DoubleMatchSink(MatchOps.MatchKind kind, java.util.function.DoublePredicate doublePredicate) {
        super(kind);
        this.kind = kind;
        this.doublePredicate = doublePredicate;
    }

    @Override
    public void acceptObject(Object arg) {
        accept((Double) arg);
    }

    @Override
    public void accept(Double value) {
        SinkSupport.DoubleBridge.acceptBoxed(this, value);
    }

    @Override
    public void onValue(double value) {
        if (this.matched) {
            return;
        }
        // An element settles the answer when its test equals the kind's stopOnMatch, e.g. for ALL
        // a false test ends the search with result false. Setting matched also makes
        // cancellationRequested report true.
        if (this.doublePredicate.test(value) == MatchOps.MatchKind.isStopOnMatch(this.kind)) {
            this.matched = true;
            this.result = MatchOps.MatchKind.getMatchResult(this.kind);
        }
    }
}
