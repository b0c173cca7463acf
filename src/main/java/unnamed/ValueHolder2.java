/*
 * Holds a single ParentHandle in a public final field that cannot be reassigned.
 */
package unnamed;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;

public final class ValueHolder2 {
    @JvmField
    @NotNull
    public final ParentHandle value;

    public ValueHolder2(@NotNull ParentHandle value) {
        this.value = value;
    }
}
