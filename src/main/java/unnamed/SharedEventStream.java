package unnamed;

import kotlin.Unit;

/**
 * Combines ValueStream and pb4; f overrides an inherited member.
 */
public interface SharedEventStream<T> extends ValueStream<T>, pb4<T> {
    @Override
    @Nullable3
    Object f(T value, @NonNull2 a12<? super Unit> continuation);

    boolean tryEmit(T value);

    @NonNull2
    StateStream<Integer> getSubscriptionCount();

    @ExperimentalApi
    void resetReplayCache();
}
