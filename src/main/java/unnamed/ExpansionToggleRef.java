package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

/**
 * Bound function reference. e forwards the id to the adapter given to the constructor, which is
 * held in b_3.
 */
public final class ExpansionToggleRef extends FunctionReference implements Function1 {
    public ExpansionToggleRef(Object obj) {
        super(1, obj, AudioMemoListAdapter.class, "toggleContentExpansion", "toggleContentExpansion(Ljava/lang/String;)V", 0);
    }

    @Override
    public Unit invoke(Object str) {
        toggleContentExpansion2((String) str);
        return Unit.INSTANCE;
    }

    public final void toggleContentExpansion2(@NotNull String str) {
        Intrinsics.checkNotNullParameter(str, "p0");
        AudioMemoListAdapter.access$toggleContentExpansion((AudioMemoListAdapter) this.receiver, str);
    }
}
