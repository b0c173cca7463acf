/*
 * Delay scheduler interface adding a formatTime hook, plus static helpers that implement delay and
 * timeout by forwarding to DelayScheduler.DefaultDelayImpl. delay returns the suspension marker
 * when the default suspends and Unit otherwise. scheduleOnTimeout returns the default's disposable
 * handle.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.DeprecationLevel;


import kotlin.Unit;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@kotlinx.coroutines.InternalCoroutinesApi
public interface ScheduledDelay extends DelayScheduler {

    @NotNull
    String formatTime(long time);

    final class DelayDefaults {
        @Nullable
        @kotlin.Deprecated(message = "Deprecated without replacement as an internal method never intended for public use",
                level = DeprecationLevel.ERROR)
        public static Object delay(@NotNull ScheduledDelay $this, long timeMillis, @NotNull Continuation<? super Unit> continuation) {
            Object delay = DelayScheduler.DefaultDelayImpl.delayDefault($this, timeMillis, continuation);
            // COROUTINE_SUSPENDED is passed through to signal suspension; any other result means
            // the delay finished without suspending and is returned as Unit.
            if (delay == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return delay;
            }
            return Unit.INSTANCE;
        }

        @NotNull
        public static kotlinx.coroutines.DisposableHandle scheduleOnTimeout(@NotNull ScheduledDelay $this, long timeMillis, @NotNull Runnable block, @NotNull CoroutineContext context) {
            return DelayScheduler.DefaultDelayImpl.invokeOnTimeoutDefault($this, timeMillis, block, context);
        }
    }
}
