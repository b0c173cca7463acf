/*
 * Stateless Transformer3 that converts an int array through ArrayOps.convertIntArray, exposed as a
 * shared singleton.
 */
package unnamed;

public final class IntArrayMapper implements Transformer3 {

    /**
     * The int argument is ignored; both constructors build the same stateless object.
     */
    public static final IntArrayMapper INSTANCE = new IntArrayMapper(0);

    public IntArrayMapper() {
    }

    public IntArrayMapper(int i) {
    }

    public static Transformer3 getInstance() {
        return INSTANCE;
    }

    @Override // unnamed.Transformer3
    public Object apply(Object obj) {
        // Input that is not an int[] fails here with ClassCastException.
        return ArrayOps.convertIntArray((int[]) obj);
    }
}
