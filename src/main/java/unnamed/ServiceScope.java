package unnamed;

/**
 * How long ServiceLocator keeps what a definition creates: CACHE keeps one per name, NEW makes
 * one on each lookup.
 */
public enum ServiceScope {
    CACHE,
    NEW
}
