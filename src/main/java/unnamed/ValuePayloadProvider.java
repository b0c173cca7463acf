package unnamed;

/**
 * A PayloadProvider that always gives the value it was built with (ObservableAdapters.wrapValue).
 */
public final class ValuePayloadProvider implements PayloadProvider {
    public final Object value;

    public ValuePayloadProvider(Object value) {
        this.value = value;
    }

    @Override
    public Object getPayload() {
        return value;
    }
}
