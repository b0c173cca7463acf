package unnamed;

/**
 * The configuration that ConfigHolder2 holds (part rtc); no caller reads a member of it.
 */
public final class SharedConfig {
}
