package unnamed;

/**
 * The instance that StaticStateHolder creates once.
 */
public final class StaticInstance {
    public StaticInstance(int unused) {
    }
}
