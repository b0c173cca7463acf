package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.internal.LockFreeLinkedListNode;
import androidx.annotation.Nullable;

/**
 * Implementations of onFailure must accept a null throwable.
 */
public abstract class FailureCallback extends LockFreeLinkedListNode implements Function1<Throwable, Unit> {
    /**
     * Handles the given throwable, which may be null.
     */
    public abstract void onFailure(@Nullable Throwable throwable);
}
