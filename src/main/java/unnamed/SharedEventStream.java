package unnamed;

import kotlin.Unit;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Combines ValueStream and pb4; f overrides an inherited member.
 */
public interface SharedEventStream<T> extends ValueStream<T>, pb4<T> {
    @Override
    @Nullable
    Object f(T value, @NotNull a12<? super Unit> continuation);

    boolean tryEmit(T value);

    @NotNull
    StateStream<Integer> getSubscriptionCount();

    @ExperimentalApi
    void resetReplayCache();
}
