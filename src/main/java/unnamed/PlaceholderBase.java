package unnamed;

/**
 * Base of the placeholder delegates.
 */
public class PlaceholderBase {
}
