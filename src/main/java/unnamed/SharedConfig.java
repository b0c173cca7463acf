package unnamed;

/**
 * The configuration that ConfigHolder2 holds; no caller reads a member of it.
 */
public final class SharedConfig {
}
