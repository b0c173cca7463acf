package unnamed;

/**
 * No-op String Consumer.
 *
 */
public final class NoOpStringConsumer implements ValueConsumer2 {

    public NoOpStringConsumer() {
    }

    /**
     * A null element passes the cast, and any other non-String throws ClassCastException.
     */
    @Override
    public final void accept(Object element) {
        // only checks that the element is a String
        String value = (String) element;
    }

    public NoOpStringConsumer(int unused) {
    }
}
