/*
 * Long counterpart of the match sinks. acceptObject casts to Long, the boxed accept defers to
 * SinkSupport.LongBridge, and acceptLong holds the one-shot matching step.
 */
package unnamed;

public class LongMatchSink extends MatchOps.MatchSink<Long> implements Sink3.LongSink {
    public final MatchOps.MatchKind kind;
    public final java.util.function.LongPredicate longPredicate;

    public LongMatchSink(MatchOps.MatchKind kind, java.util.function.LongPredicate longPredicate) {
        super(kind);
        this.kind = kind;
        this.longPredicate = longPredicate;
    }

    @Override
    public void acceptObject(Object arg) {
        accept((Long) arg);
    }

    @Override
    public void accept(Long arg) {
        SinkSupport.LongBridge.acceptBoxed(this, arg);
    }

    @Override
    public void acceptLong(long value) {
        // Once matched is set, further longs are ignored, so the first deciding element fixes the
        // result and it never flips back.
        if (this.matched) {
            return;
        }
        // E.g. ALL with predicate x > 0 on 5 and then -3: 5 tests true, which differs from
        // stopOnMatch false, so nothing changes; -3 tests false, which equals it, so the result
        // becomes false.
        if (this.longPredicate.test(value) == MatchOps.MatchKind.isStopOnMatch(this.kind)) {
            this.matched = true;
            this.result = MatchOps.MatchKind.getMatchResult(this.kind);
        }
    }
}
