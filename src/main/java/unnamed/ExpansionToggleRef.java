/*
 * Wraps an adapter as a one-argument function so CardHolder can hand memo ids back; invoke casts
 * its argument to String, calls toggleContentExpansion through the adapter's static bridge and
 * returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class ExpansionToggleRef extends FunctionReference implements Function1 {
    public ExpansionToggleRef(Object receiver) {
        super(1, receiver, AudioMemoListAdapter.class, "toggleContentExpansion", "toggleContentExpansion(Ljava/lang/String;)V", 0);
    }

    @Override
    public Unit invoke(Object memoId) {
        toggleContentExpansion2((String) memoId);
        return Unit.INSTANCE;
    }

    public final void toggleContentExpansion2(@NotNull String memoId) {
        // Rejects a null id before it reaches the adapter.
        Intrinsics.checkNotNullParameter(memoId, "p0");
        AudioMemoListAdapter.access$toggleContentExpansion((AudioMemoListAdapter) this.receiver, memoId);
    }
}
