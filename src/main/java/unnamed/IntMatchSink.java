/*
 * Int counterpart of the match sinks. Objects are cast to Integer and passed through
 * SinkSupport.IntBridge, while accept(int) does the matching.
 */
package unnamed;

public class IntMatchSink extends MatchOps.MatchSink<Integer> implements Sink3.IntSink {
    public final MatchOps.MatchKind kind;
    public final java.util.function.IntPredicate intFilter;

    public IntMatchSink(MatchOps.MatchKind kind, java.util.function.IntPredicate intFilter) {
        super(kind);
        this.kind = kind;
        this.intFilter = intFilter;
    }

    @Override
    public void acceptObject(Object arg) {
        accept((Integer) arg);
    }

    @Override
    public void accept(Integer arg) {
        SinkSupport.IntBridge.acceptBoxed(this, arg);
    }

    @Override
    public void accept(int value) {
        if (this.matched) {
            return;
        }
        // For ANY a true test settles the result as true, and for NONE a true test settles it as
        // false. Later values return early at the matched check.
        if (this.intFilter.test(value) == MatchOps.MatchKind.isStopOnMatch(this.kind)) {
            this.matched = true;
            this.result = MatchOps.MatchKind.getMatchResult(this.kind);
        }
    }
}
