package unnamed;

/**
 * The result handed to a ResultCallback26 with its NamedItem; no caller reads a member of it.
 */
public final class CallbackResult {
}
