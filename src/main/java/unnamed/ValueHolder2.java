package unnamed;

import org.jetbrains.annotations.NotNull;

public final class ValueHolder2 {
    @ExposedField
    @NotNull
    public final ParentHandle value;

    public ValueHolder2(@NotNull ParentHandle value) {
        // The value is fixed at construction and never reassigned.
        this.value = value;
    }
}
