/*
 * Joins first and then second into a new string. A null second is appended as "null".
 */
package unnamed;

public final class StringConcat2 {
    public static String concat(String first, String second) {
        return new StringBuilder(first).append(second).toString();
    }
}
