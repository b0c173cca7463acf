package unnamed;

import kotlin.Unit;

@Internal
public interface ScheduledDelay extends DelayScheduler {

    @NonNull2
    String formatTime(long time);

    final class DelayDefaults {
        @Nullable3
        @KotlinDeprecated(message = "Deprecated without replacement as an internal method never intended for public use",
                level = DeprecationLevel.ERROR)
        public static Object delay(@NonNull2 ScheduledDelay $this, long timeMillis, @NonNull2 Continuation<? super Unit> continuation) {
            // The result is passed through only when the call suspended. Any other completed
            // result is reported as Unit.
            Object delay = DefaultImpls.delay($this, timeMillis, continuation);
            if (delay == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return delay;
            }
            return Unit.INSTANCE;
        }

        @NonNull2
        public static Disposable scheduleOnTimeout(@NonNull2 ScheduledDelay $this, long timeMillis, @NonNull2 Runnable block, @NonNull2 CoroutineContext context) {
            return DefaultImpls.invokeOnTimeout($this, timeMillis, block, context);
        }
    }
}
