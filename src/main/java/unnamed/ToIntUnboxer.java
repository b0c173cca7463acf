package unnamed;

/**
 * Singleton that unboxes an Integer to an int.
 */
public final class ToIntUnboxer implements java.util.function.ToIntFunction {

    public static final ToIntUnboxer INSTANCE = new ToIntUnboxer(0);

    public ToIntUnboxer() {
    }

    public ToIntUnboxer(int i) {
    }

    /**
     * @return a stateless singleton primitive transformer.
     */
    public static java.util.function.ToIntFunction getInstance() {
        return INSTANCE;
    }

    @Override
    public int applyAsInt(Object object) {
        // A non-Integer throws ClassCastException, and null throws NullPointerException when
        // unboxed.
        return ((Integer) object).intValue();
    }
}
