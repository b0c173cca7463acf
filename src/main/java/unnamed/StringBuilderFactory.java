/*
 * Creates a new StringBuilder that already holds the given text; a null text is appended as
 * "null".
 */
package unnamed;

public final class StringBuilderFactory {
    public static StringBuilder of(String text) {
        return new StringBuilder().append(text);
    }
}
