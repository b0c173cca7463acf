/*
 * Type-checked cast: returns obj as clz when it is an instance, and null otherwise, including for
 * null arguments.
 */
package unnamed;

public class SafeCasts {
    public static <T> T castOrNull(Object obj,
                                   Class<T> clz) {
        if (obj == null || clz == null) {
            return null;
        }
        if (clz.isInstance(obj)) {
            return clz.cast(obj);
        }
        return null;
    }
}
