/*
 * Adapts ArrayOps.toList to the Transformer3 interface, and getInstance hands out one shared
 * instance.
 */
package unnamed;

/**
 * A function that transforms an array into a list.
 */
public final class ArrayToListFunction implements Transformer3 {
    public static final ArrayToListFunction INSTANCE = new ArrayToListFunction(0);

    public ArrayToListFunction() {
    }

    public static Transformer3 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object array) {
        // An argument that is not an Object array fails here with ClassCastException.
        return ArrayOps.toList((Object[]) array);
    }

    public ArrayToListFunction(int ignored) {
    }
}
