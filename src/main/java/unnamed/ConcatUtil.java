/*
 * Returns a new StringBuilder holding a, b and c, so the caller can keep appending.
 */
package unnamed;

public final class ConcatUtil {
    public static StringBuilder concat(String a, int b, String c){
        return new StringBuilder(a).append(b).append(c);
    }
}
