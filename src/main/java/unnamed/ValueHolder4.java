/*
 * Immutable holder for a single nullable reference, fixed at construction.
 */
package unnamed;

import org.jetbrains.annotations.Nullable;

public final class ValueHolder4 {
    @Nullable
    @ImmutableMarker
    public final Object value;

    public ValueHolder4(@Nullable final Object obj) {
        super();
        this.value = obj;
    }
}
