/*
 * Grow-on-demand helpers for int, long, boolean and object arrays used as lists whose logical
 * length the caller keeps in currentSize. Each append and insert writes in place while there is
 * room and otherwise copies into a larger array sized by growSize. Callers must keep the returned
 * array, which may be a new one, and must hold 0 <= currentSize <= array.length and, for insert, 0
 * <= index <= currentSize.
 */
package unnamed;

import java.lang.reflect.Array;

public final class ArrayUtils2 {

    /**
     * Small lists jump straight to 8 slots and larger ones double: 3 gives 8, 5 gives 10. For
     * currentSize above Integer.MAX_VALUE / 2 the doubling overflows to a negative size, and
     * creating the array then throws NegativeArraySizeException.
     */
    public static int growSize(int currentSize) {
        return currentSize <= 4 ? 8 : currentSize * 2;
    }

    public static int[] append(int[] array, int currentSize, int element) {
        // Growth happens only when the array is already full. With currentSize 5 and length 5, a
        // 10-slot array is made and the first 5 values are copied before the new value lands at
        // index 5.
        if (currentSize + 1 > array.length) {
            final int[] newArray = new int[growSize(currentSize)];
            System.arraycopy(array, 0, newArray, 0, currentSize);
            array = newArray;
        }
        array[currentSize] = element;
        return array;
    }

    public static long[] append(long[] array, int currentSize, long element) {
        if (currentSize + 1 > array.length) {
            final long[] newArray = new long[growSize(currentSize)];
            System.arraycopy(array, 0, newArray, 0, currentSize);
            array = newArray;
        }
        array[currentSize] = element;
        return array;
    }

    public static boolean[] append(boolean[] array, int currentSize, boolean element) {
        if (currentSize + 1 > array.length) {
            final boolean[] newArray = new boolean[growSize(currentSize)];
            System.arraycopy(array, 0, newArray, 0, currentSize);
            array = newArray;
        }
        array[currentSize] = element;
        return array;
    }

    public static <T> T[] append(T[] array, int currentSize, T element) {
        // Array.newInstance with the runtime component type keeps the grown array the same array
        // class as the input, so a String[] stays a String[] rather than becoming an Object[].
        if (currentSize + 1 > array.length) {
            @SuppressWarnings("unchecked")
            final T[] newArray =
                    (T[]) Array.newInstance(array.getClass().getComponentType(), growSize(currentSize));
            System.arraycopy(array, 0, newArray, 0, currentSize);
            array = newArray;
        }
        array[currentSize] = element;
        return array;
    }

    public static int[] insert(int[] array, int currentSize, int index, int element) {
        // The in-place shift relies on System.arraycopy acting as if through a temporary copy when
        // source and destination overlap. Moving currentSize - index elements up by one needs a
        // free slot at currentSize, which this check guarantees.
        if (currentSize + 1 <= array.length) {
            System.arraycopy(array, index, array, index + 1, currentSize - index);
            array[index] = element;
            return array;
        }
        int[] newArray = new int[growSize(currentSize)];
        // When growing, the prefix before index and the tail from index are copied around a gap,
        // so the new element sits at index without a second shift.
        System.arraycopy(array, 0, newArray, 0, index);
        newArray[index] = element;
        System.arraycopy(array, index, newArray, index + 1, array.length - index);
        return newArray;
    }

    public static long[] insert(long[] array, int currentSize, int index, long element) {
        if (currentSize + 1 <= array.length) {
            System.arraycopy(array, index, array, index + 1, currentSize - index);
            array[index] = element;
            return array;
        }
        long[] newArray = new long[growSize(currentSize)];
        System.arraycopy(array, 0, newArray, 0, index);
        newArray[index] = element;
        System.arraycopy(array, index, newArray, index + 1, array.length - index);
        return newArray;
    }

    public static boolean[] insert(boolean[] array, int currentSize, int index, boolean element) {
        if (currentSize + 1 <= array.length) {
            System.arraycopy(array, index, array, index + 1, currentSize - index);
            array[index] = element;
            return array;
        }
        boolean[] newArray = new boolean[growSize(currentSize)];
        System.arraycopy(array, 0, newArray, 0, index);
        newArray[index] = element;
        System.arraycopy(array, index, newArray, index + 1, array.length - index);
        return newArray;
    }

    public static <T> T[] insert(T[] array, int currentSize, int index, T element) {
        if (currentSize + 1 <= array.length) {
            System.arraycopy(array, index, array, index + 1, currentSize - index);
            array[index] = element;
            return array;
        }

        @SuppressWarnings("unchecked")
        T[] newArray =
                (T[]) Array.newInstance(array.getClass().getComponentType(), growSize(currentSize));
        System.arraycopy(array, 0, newArray, 0, index);
        newArray[index] = element;
        System.arraycopy(array, index, newArray, index + 1, array.length - index);
        return newArray;
    }
}
