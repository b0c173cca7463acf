/*
 * Concatenates prefix, value, separator, length and suffix into a new StringBuilder: ("[", 3, "/",
 * 10, "]") gives "[3/10]".
 */
package unnamed;

public final class TextConcat {
    public static StringBuilder concat(String prefix, int value, String separator, int length, String suffix) {
        return new StringBuilder(prefix).append(value).append(separator).append(length).append(suffix);
    }
}
