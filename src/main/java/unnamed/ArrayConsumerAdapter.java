package unnamed;

public final class ArrayConsumerAdapter implements BiConsumer2 {
    public final BinaryOperator2 delegate;

    public ArrayConsumerAdapter(BinaryOperator2 binaryOperator2) {
        delegate = binaryOperator2;
    }

    public static BiConsumer2 of(BinaryOperator2 binaryOperator2) {
        return new ArrayConsumerAdapter(binaryOperator2);
    }

    @Override
    public void accept(Object obj, Object obj2) {
        // The first argument must be an Object array, or the cast throws ClassCastException.
        ArrayOps.reduce(delegate, (Object[]) obj, obj2);
    }
}
