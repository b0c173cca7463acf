/*
 * Null checks for array elements that name the position: checkElementsNotNull walks the first
 * count slots and throws at the first null, else returns the same array.
 */
package unnamed;

import javax.annotation.CheckForNull;

public final class ArrayElementChecks {
    public static Object checkNotNull(@CheckForNull Object reference, int index) {
        if (reference == null) {
            throw new NullPointerException(StringConcat.concat("at index ", index));
        }
        return reference;
    }

    public static Object[] checkElementsNotNull(Object[] objectArray, int count) {
        // count must not exceed the array length, and slots past count are not checked.
        for (int i = 0; i < count; ++i) {
            checkNotNull(objectArray[i], i);
        }
        return objectArray;
    }
}
