/*
 * Reads the backing array of a CopyOnWriteArrayList directly, through a field offset resolved once
 * when the class loads, and wraps that array in an ElementSink from SpliteratorSupport.
 * SpliteratorSupport.ELEMENTS_FIELD picks which field name is tried first, and "array" is the
 * fallback.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

import sun.misc.Unsafe;

/**
 * Accessor for CopyOnWriteArrayList internals that reads the backing array directly.
 */
public final class CopyOnWriteArrayListUnsafe {

    public static final Unsafe UNSAFE = UnsafeAccess.UNSAFE;
    public static final long ELEMENTS_OFFSET =
            fieldOffset(SpliteratorSupport.ELEMENTS_FIELD ? "elements" : "array", true);

    public static long fieldOffset(String name, boolean canRetry) {
        try {
            return UNSAFE.objectFieldOffset(
                    CopyOnWriteArrayList.class.getDeclaredField(name));
        } catch (Exception ex) {
            // The fallback to "array" happens only on the first attempt (canRetry), only when the
            // "elements" flag is set and not required, and only when the field is simply absent;
            // every other failure becomes an Error, and the fallback call cannot retry again.
            if (!(canRetry && SpliteratorSupport.ELEMENTS_FIELD
                    && (!SpliteratorSupport.ELEMENTS_FIELD_REQUIRED &&
                    (ex instanceof NoSuchFieldException))))
                throw new Error(ex);
        }
        return fieldOffset("array", false);
    }

    public static <T> Object[] getArray(CopyOnWriteArrayList<T> list) {
        // Returns the list's own array rather than a copy, so the elements must only be read.
        return (Object[])UNSAFE.getObject(list, ELEMENTS_OFFSET);
    }

    public static <T> ElementSink<T> arrayIterator(CopyOnWriteArrayList<T> list) {
        return SpliteratorSupport.spliterator(getArray(list), 1040);
    }
}
