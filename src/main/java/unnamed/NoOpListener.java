/*
 * A DoubleListener whose onValue discards every value, shared through one static instance returned
 * by getInstance.
 */
package unnamed;

public final class NoOpListener implements DoubleListener {
    public static final NoOpListener INSTANCE = new NoOpListener(0);

    public NoOpListener() {
    }

    public static DoubleListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onValue(double value) {
    }

    public NoOpListener(int i) {
    }
}
