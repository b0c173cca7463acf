package unnamed;

/**
 * Holds one reference, possibly null, fixed at construction.
 */
public final class ValueHolder4 {
    @Nullable3
    @ImmutableMarker
    public final Object value;

    public ValueHolder4(@Nullable3 final Object obj) {
        super();
        this.value = obj;
    }
}
