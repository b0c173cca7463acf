package unnamed;

import kotlin.jvm.functions.Function1;

public interface ItemFilter {

    /**
     * All three arguments are non-null. Results arrive through the callback, not a return value.
     */
    void filter(@NonNull2 AudioMemoCreateTask task, @NonNull2 Function1<? super String, Boolean> predicate, @NonNull2 ResultCallback3 callback);
}
