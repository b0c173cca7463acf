/*
 * Helpers for ValueCallback3: dispatch calls the listener on the current thread, while executeOn
 * wraps it so each result runs on an executor.
 */
package unnamed;

import java.util.concurrent.Executor;

@ElementTypesAreNonnullByDefault
@Annotations2
public final class CallbackUtils2 {

    public static void dispatch(ValueCallback3 listener, CauseEntry cause) {
        listener.onResult(cause);
    }

    public static <K, V> ValueCallback3<K, V> executeOn(
            ValueCallback3<K, V> listener, Executor executor) {
        // getClass throws on null, so bad arguments fail now, not when a result arrives.
        listener.getClass(); // Null-check
        executor.getClass(); // Null-check
        return cause -> {
            executor.execute(() -> listener.onResult(cause));
        };
    }
}
