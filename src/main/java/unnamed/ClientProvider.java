/*
 * Supplier that creates a new PredicateMatchSink on each get() call, always from the same match
 * kind and predicate given at construction. create() only wraps the constructor and returns it
 * typed as a Supplier.
 */
package unnamed;

import java.util.function.Supplier;

public final class ClientProvider implements Supplier {
    public final MatchOps.MatchKind factory;
    public final java.util.function.Predicate dependency;

    public ClientProvider(MatchOps.MatchKind matchKind, java.util.function.Predicate dependency) {
        this.factory = matchKind;
        this.dependency = dependency;
    }

    public static Supplier create(MatchOps.MatchKind provider,
                                      java.util.function.Predicate dependency) {
        return new ClientProvider(provider, dependency);
    }

    @Override
    public Object get() {
        return new PredicateMatchSink(this.factory, this.dependency);
    }
}
