/*
 * Receives values one at a time through a suspending emit call with a continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;


import kotlin.Unit;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface FlowCollector<T> {
    @Nullable
    Object emit(T value, @NotNull Continuation<? super Unit> continuation);
}
