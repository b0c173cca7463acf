/*
 * Stores extra values against typed ExtraKey objects in an insertion-ordered map that callers
 * reach directly, while lookup by key is left to each subclass. EmptyExtras supplies one shared
 * instance whose lookup returns null for every key.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class ContextExtras {
    @NotNull
    public final Map<ExtraKey<?>, Object> extras = new LinkedHashMap<>();

    @Nullable
    public abstract <T> T getExtra(@NotNull ExtraKey<T> extraKey);

    @NotNull
    public final Map<ExtraKey<?>, Object> getExtras() {
        return this.extras;
    }

    public static interface ExtraKey<T> {
    }

    public static final class EmptyExtras extends ContextExtras {
        @NotNull
        public static final ContextExtras.EmptyExtras EMPTY = new ContextExtras.EmptyExtras();

        @Override
        @Nullable
        public <T> T getExtra(@NotNull ContextExtras.ExtraKey<T> key) {
            return null;
        }
    }
}
