/*
 * Stateless Transformer3 that turns a StringBuilder into its String, with getInstance returning
 * the shared INSTANCE; other input types throw ClassCastException, and null throws
 * NullPointerException.
 */
package unnamed;

public final class StringBuilderToStringFunction implements Transformer3 {
    public static final StringBuilderToStringFunction INSTANCE = new StringBuilderToStringFunction(0);

    public StringBuilderToStringFunction() {
    }

    @Override
    public Object apply(Object input) {
        return ((StringBuilder) input).toString();
    }

    public static Transformer3 getInstance() {
        return INSTANCE;
    }

    public StringBuilderToStringFunction(int marker) {
    }
}
