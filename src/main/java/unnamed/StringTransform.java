package unnamed;

/**
 * Combines two strings into one; the rule belongs to each implementation.
 */
public interface StringTransform {
    String transform(String first, String second);
}
