/*
 * Mutable store of extras keyed by typed ExtraKey. It starts as a copy of another ContextExtras,
 * then lets callers add or replace entries. Reads and writes both go to the extras map declared in
 * ContextExtras.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MutableCreationExtras extends ContextExtras {
    public MutableCreationExtras() {
        // Bit 1 of the mask marks the argument as omitted, so this starts from
        // ContextExtras.EmptyExtras.EMPTY.
        this(null, 1, null);
    }

    @Override
    @Nullable
    public <T> T getExtra(@NotNull ExtraKey<T> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // The cast is unchecked; a key with no entry yields null.
        return (T) this.extras.get(key);
    }

    public final <T> void set(@NotNull ExtraKey<T> key, T t) {
        Intrinsics.checkNotNullParameter(key, "key");
        this.extras.put(key, t);
    }

    public MutableCreationExtras(@NotNull ContextExtras initialExtras) {
        Intrinsics.checkNotNullParameter(initialExtras, "initialExtras");
        // Entries are copied once, so later changes to initialExtras do not show here.
        this.extras.putAll(initialExtras.extras);
    }

    public MutableCreationExtras(ContextExtras contextExtras, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? ContextExtras.EmptyExtras.EMPTY : contextExtras);
    }
}
