/*
 * Accepts any value, including null, and does nothing with it.
 */
package unnamed;

public final class NoopConsumer implements ValueConsumer {

    public NoopConsumer() {
    }

    @Override
    public final void accept(Object obj) {
    }

    public NoopConsumer(int i) {
    }
}
