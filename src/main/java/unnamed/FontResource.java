package unnamed;

/**
 * A font that a StyleResourceProvider names.
 */
public class FontResource {
}
