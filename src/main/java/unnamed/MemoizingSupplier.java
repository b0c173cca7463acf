/*
 * Holds a PayloadProvider in a volatile field, so a replaced delegate is visible across threads,
 * and renders it in toString. The shared EmptyProvider instance is treated as a supplier that
 * returned null.
 */
package unnamed;

public final class MemoizingSupplier implements PayloadProvider {
    public static final PayloadProvider NULL_SUPPLIER = EmptyProvider.INSTANCE;
    public volatile PayloadProvider delegate;

    public MemoizingSupplier(PayloadProvider delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object getPayload() {
        throw null;
    }

    @Override
    public final String toString() {
        Object current = this.delegate;
        // The shared empty-provider sentinel is replaced by placeholder text, so the result reads
        // Suppliers.memoize(<supplier that returned null>) instead of the sentinel's own text.
        if (current == NULL_SUPPLIER) {
            current = "<supplier that returned null>";
        }

        String text = String.valueOf(current);
        StringBuilder builder = new StringBuilder(text.length() + 21);
        builder.append("Suppliers.memoize(");
        builder.append(text);
        builder.append(")");
        return builder.toString();
    }
}
