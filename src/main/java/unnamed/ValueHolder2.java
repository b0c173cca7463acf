package unnamed;

public final class ValueHolder2 {
    @ExposedField
    @NonNull2
    public final ParentHandle value;

    public ValueHolder2(@NonNull2 ParentHandle value) {
        // The value is fixed at construction and never reassigned.
        this.value = value;
    }
}
