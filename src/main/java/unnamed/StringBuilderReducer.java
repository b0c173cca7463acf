/*
 * Binary operator that merges two StringBuilders into the first, suited to combining partial
 * results in a reduce.
 */
package unnamed;

public final class StringBuilderReducer implements java.util.function.BinaryOperator {
    public static final StringBuilderReducer INSTANCE = new StringBuilderReducer(0);

    public StringBuilderReducer() {
    }

    public static java.util.function.BinaryOperator getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object o, Object o1) {
        // Both arguments must be StringBuilders or the casts throw, and the left builder object
        // itself is returned.
        StringBuilder sb = (StringBuilder) o;
        ArrayOps.append(sb, (StringBuilder) o1);
        return sb;
    }

    public StringBuilderReducer(int i) {
    }
}
