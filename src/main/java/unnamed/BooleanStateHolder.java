package unnamed;

/**
 * Passes false to fc6 as the initial value.
 */
public final class BooleanStateHolder extends fc6<r4c> {

    public BooleanStateHolder() {
        super(false);
    }
}
