/*
 * PayloadProvider with a shared INSTANCE. Neither constructor does anything, and the int one
 * ignores its argument.
 */
package unnamed;

public final class EmptyProvider implements PayloadProvider {
    public static final EmptyProvider INSTANCE = new EmptyProvider(0);

    @Override
    public Object getPayload() {
        throw null;
    }

    public EmptyProvider() {
    }

    public EmptyProvider(int i) {
    }
}
