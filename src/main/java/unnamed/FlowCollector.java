package unnamed;

import kotlin.Unit;

public interface FlowCollector<T> {
    /**
     * Delivers one value; completion goes through the continuation, and the return may be null.
     */
    @Nullable3
    Object emit(T value, @NotNull Continuation<? super Unit> continuation);
}
