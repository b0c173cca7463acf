/*
 * Single-method interface that turns three strings into one; implementations decide how.
 */
package unnamed;

public interface StringCombiner {
    String combine(String first, String second, String third);
}
