/*
 * Declares two abstract operations, a reference swap at an offset and a long store, and hands out
 * two prebuilt subclass instances that are created once when the class initializes.
 */
package unnamed;

public abstract class AtomicHelper {
    public static final AtomicHelper UNSAFE_HELPER = new UnsafeAtomicHelper(0);
    public static final AtomicHelper REFLECTION_HELPER = new ReflectionAtomicHelper(0);

    public abstract void compareAndSwapRef(Object target, Object value, long offset);

    public abstract void putLong(Object target, long value);

    /**
     * The tag argument is ignored, so this constructor behaves like the no-argument one.
     */
    public AtomicHelper(AtomicHelperTag tag) {
    }

    public AtomicHelper() {
    }

    public static AtomicHelper getUnsafeHelper() {
        return UNSAFE_HELPER;
    }

    public static AtomicHelper getReflectionHelper() {
        return REFLECTION_HELPER;
    }
}
