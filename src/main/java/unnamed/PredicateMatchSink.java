/*
 * Reference-element match sink. accept tests each object with the stored predicate; on the first
 * element whose test equals the kind's stopOnMatch, it records the kind's matchResult and ignores
 * the rest.
 */
package unnamed;

public class PredicateMatchSink extends MatchOps.MatchSink {
    public final java.util.function.Predicate dependency;
    public final MatchOps.MatchKind kind;

    public PredicateMatchSink(MatchOps.MatchKind kind, java.util.function.Predicate dependency) {
        super(kind);
        this.kind = kind;
        this.dependency = dependency;
    }

    @Override
    public void accept(Object arg) {
        if (this.matched) {
            return;
        }
        if (this.dependency.test(arg) == MatchOps.MatchKind.isStopOnMatch(this.kind)) {
            this.matched = true;
            this.result = MatchOps.MatchKind.getMatchResult(this.kind);
        }
    }
}
