/*
 * Adapts a BinaryOperator into a BiConsumer whose accept treats its first argument as an Object
 * array and hands both arguments, with the operator, to ArrayOps.reduce.
 */
package unnamed;

public final class ArrayConsumerAdapter implements java.util.function.BiConsumer {
    public final java.util.function.BinaryOperator delegate;

    public ArrayConsumerAdapter(java.util.function.BinaryOperator binaryOperator2) {
        delegate = binaryOperator2;
    }

    public static java.util.function.BiConsumer of(java.util.function.BinaryOperator binaryOperator2) {
        return new ArrayConsumerAdapter(binaryOperator2);
    }

    @Override
    public void accept(Object obj, Object obj2) {
        // A first argument that is not an Object array makes this cast throw ClassCastException.
        ArrayOps.reduce(delegate, (Object[]) obj, obj2);
    }
}
