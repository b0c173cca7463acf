package unnamed;

public final class ObservableAdapters {

    public static PayloadProvider wrapResult(PayloadProvider observable) {
        return new MemoizingSupplier(observable);
    }

    public static PayloadProvider wrapValue(Object value) {
        return new ValuePayloadProvider(value);
    }

}
