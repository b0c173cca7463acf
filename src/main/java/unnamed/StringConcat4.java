/*
 * Joins two strings with +, so a null argument appears as "null".
 */
package unnamed;

public final class StringConcat4 {
    public static String concat(String first, String second) {
        return first + second;
    }
}
