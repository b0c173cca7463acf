package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.SourceDebugExtension;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@gm5
public interface DelayScheduler {

    void scheduleResumeAfterDelay(long timeMillis, @NotNull iw0<? super Unit> continuation);

    @ur2(level = xr2.ERROR, message = "Deprecated without replacement as an internal method never intended for public use")
    @Nullable
    Object delay(long timeMillis, @NotNull a12<? super Unit> continuation);

    @NotNull
    wb3 invokeOnTimeout(long timeMillis, @NotNull Runnable block, @NotNull s22 context);

    @SourceDebugExtension("SMAP\nDelay.kt\nKotlin\n*S Kotlin\n*F\n+ 1 Delay.kt\nkotlinx/coroutines/Delay$DefaultImpls\n+ 2 CancellableContinuation.kt\nkotlinx/coroutines/CancellableContinuationKt\n*L\n1#1,162:1\n314#2,11:163\n*S KotlinDebug\n*F\n+ 1 Delay.kt\nkotlinx/coroutines/Delay$DefaultImpls\n*L\n30#1:163,11\n*E\n")
    public static final class DefaultDelayImpl {
        /**
         * A non-positive delay returns rqc.a at once without suspending or scheduling anything.
         */
        @Nullable
        @ur2(level = xr2.ERROR, message = "Deprecated without replacement as an internal method never intended for public use")
        public static Object delayDefault(@NotNull DelayScheduler scheduler, long timeMillis, @NotNull a12<? super Unit> continuation) {
            if (timeMillis <= 0) {
                return Unit.INSTANCE;
            }
            jw0 cancellableContinuation = new jw0<>(dn5.e(continuation), 1);
            cancellableContinuation.Z();
            scheduler.scheduleResumeAfterDelay(timeMillis, cancellableContinuation);
            Object result = cancellableContinuation.C();
            // COROUTINE_SUSPENDED is passed up so the caller suspends until the scheduler resumes
            // it. Any other result means the continuation already completed.
            if (result == h32.COROUTINE_SUSPENDED) {
                return result;
            }
            return Unit.INSTANCE;
        }

        /**
         * Delegates to the scheduler returned by qk2.a() and ignores the given scheduler.
         */
        @NotNull
        public static wb3 invokeOnTimeoutDefault(@NotNull DelayScheduler scheduler, long timeMillis, @NotNull Runnable block, @NotNull s22 context) {
            return qk2.a().invokeOnTimeout(timeMillis, block, context);
        }
    }
}
