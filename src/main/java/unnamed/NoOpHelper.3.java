package unnamed;

public final class NoOpHelper {
    /**
     * The body is empty, so calling this has no effect.
     */
    public static void noOp() {
    }
}
