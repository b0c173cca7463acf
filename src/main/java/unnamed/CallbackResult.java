package unnamed;

/**
 * The result handed to a ResultCallback26 with its NamedItem (part rtc); no caller reads a member of it.
 */
public final class CallbackResult {
}
