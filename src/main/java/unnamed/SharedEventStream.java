/*
 * emit has the compiled shape of a Kotlin suspend function, taking a Continuation and returning
 * Object, while tryEmit emits without one and reports success as a boolean.
 */
package unnamed;

import kotlin.coroutines.Continuation;

import kotlin.Unit;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Combines ValueStream and FlowCollector; emit overrides an inherited member.
 */
public interface SharedEventStream<T> extends ValueStream<T>, FlowCollector<T> {
    @Override
    @Nullable
    Object emit(T value, @NotNull Continuation<? super Unit> continuation);

    boolean tryEmit(T value);

    @NotNull
    StateStream<Integer> getSubscriptionCount();

    @ExperimentalApi
    void resetReplayCache();
}
