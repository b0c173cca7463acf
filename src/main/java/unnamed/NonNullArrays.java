/*
 * Checks the array's first upperBound entries and throws a NullPointerException naming the first
 * null index. An upperBound larger than the array's length throws an index error. The same array
 * is returned.
 */
package unnamed;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import org.jspecify.annotations.NullMarked;

@NullMarked
public final class NonNullArrays {
    @CanIgnoreReturnValue
    public static Object[] checkNonNullElements(Object[] array, int upperBound) {
        for (int i = 0; i < upperBound; i++) {
            if (array[i] == null) {
                throw new NullPointerException(MessageFormat2.concat("at index ", i));
            }
        }
        return array;
    }
}
