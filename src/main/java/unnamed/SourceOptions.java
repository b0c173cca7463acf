package unnamed;

/**
 * The options a SourceFactory makes an item consumer from; no caller reads a member of it.
 */
public final class SourceOptions {
}
