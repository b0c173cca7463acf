/*
 * An IntConsumer that ignores every value, available as a shared INSTANCE.
 */
package unnamed;

public final class NoOpIntConsumer implements java.util.function.IntConsumer {
    public static final NoOpIntConsumer INSTANCE = new NoOpIntConsumer(0);

    public NoOpIntConsumer() {
    }

    public static java.util.function.IntConsumer getInstance() {
        return INSTANCE;
    }

    @Override
    public void accept(int value) {
    }

    public NoOpIntConsumer(int marker) {
    }
}
