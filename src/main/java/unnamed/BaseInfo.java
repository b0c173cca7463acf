package unnamed;

/**
 * Common base of the plain info holders (name/value pairs, texts, titles, trace parameters ...).
 */
public class BaseInfo {
}
