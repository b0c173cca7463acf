package unnamed;

import java.util.function.Supplier;

/**
 * Each get() builds a new PredicateMatchSink from the stored kind and dependency. Nothing is
 * cached, so callers never share an instance.
 */
public final class ClientProvider implements Supplier {
    public final MatchOps.MatchKind factory;
    public final Dependency dependency;

    public ClientProvider(MatchOps.MatchKind matchKind, Dependency dependency) {
        this.factory = matchKind;
        this.dependency = dependency;
    }

    /**
     * Same as calling the constructor.
     */
    public static Supplier create(MatchOps.MatchKind provider,
                                      Dependency dependency) {
        return new ClientProvider(provider, dependency);
    }

    @Override
    public Object get() {
        return new MatchOps.PredicateMatchSink(this.factory, this.dependency);
    }
}
