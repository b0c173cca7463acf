package unnamed;

/**
 * Array helpers.
 */
public final class ArrayOps {
    private ArrayOps() {
    }

    @SafeVarargs
    public static <T> T[] of(T... items) {
        return items;
    }
}
