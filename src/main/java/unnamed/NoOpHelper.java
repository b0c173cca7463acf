package unnamed;

public final class NoOpHelper {

    /**
     * Has no effect and touches no state.
     */
    public static void doNothing() {
        // intentionally left blank
    }
}
