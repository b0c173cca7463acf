/*
 * A ParentHandle that never holds a child reference, only an activity flag fixed at construction.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EmptyState implements ParentHandle {
    public final boolean active;

    public EmptyState(boolean active) {
        this.active = active;
    }

    @Override // unnamed.ParentHandle
    public boolean isActive() {
        return this.active;
    }

    @Override // unnamed.ParentHandle
    @Nullable
    public ChildRef getValue() {
        // Always null, because this state holds no child.
        return null;
    }

    @Override
    @NotNull
    public String toString() {
        // The flag picks the word Active or New, which goes between the Empty{ prefix and the
        // closing brace.
        return StringBuilders.finish(new StringBuilder("Empty{"), this.active ? "Active" : "New", '}');
    }
}
