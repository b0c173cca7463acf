/*
 * Yields a Kotlin coroutine cooperatively: it throws if the coroutine's job is no longer active,
 * then asks the continuation's dispatcher to re-dispatch it, returning COROUTINE_SUSPENDED when it
 * was rescheduled and Unit when the caller may simply continue.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.YieldContext;
import kotlinx.coroutines.internal.DispatchedContinuation;
import kotlinx.coroutines.internal.DispatchedContinuationKt;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CoroutineYieldKt {
   /**
    * Returns COROUTINE_SUSPENDED when the continuation was re-dispatched, otherwise Unit. A
    * continuation that is not a DispatchedContinuation never yields.
    */
   @Nullable
   public static final Object yieldIfNeeded(@NotNull Continuation<? super Unit> completion) {
      CoroutineContext context = completion.getContext();
      // Throws CancellationException for a cancelled job, so a cancelled coroutine never reaches
      // the yield.
      JobKt.ensureActive(context);
      Continuation intercepted = IntrinsicsKt.intercepted(completion);
      DispatchedContinuation dispatched;
      if(intercepted instanceof DispatchedContinuation) {
         dispatched = (DispatchedContinuation)intercepted;
      } else {
         dispatched = null;
      }

      Object result;
      if(dispatched == null) {
         result = Unit.INSTANCE;
      } else if(dispatched.dispatcher.isDispatchNeeded(context)) {
         dispatched.dispatchYield$kotlinx_coroutines_core(context, Unit.INSTANCE);
         result = CoroutineSingletons.COROUTINE_SUSPENDED;
      } else {
         // marks the context so the dispatch reports whether it ran at once
         YieldContext marker = new YieldContext();
         CoroutineContext markedContext = context.plus(marker);
         Unit unit = Unit.INSTANCE;
         dispatched.dispatchYield$kotlinx_coroutines_core(markedContext, unit);
         // The flag is set when the dispatcher was Unconfined; yieldUndispatched then decides,
         // suspending only when it queued the continuation on the event loop.
         if(marker.dispatcherWasUnconfined) {
            if(DispatchedContinuationKt.yieldUndispatched(dispatched)) {
               result = CoroutineSingletons.COROUTINE_SUSPENDED;
            } else {
               result = unit;
            }
         } else {
            result = CoroutineSingletons.COROUTINE_SUSPENDED;
         }
      }

      if(result == CoroutineSingletons.COROUTINE_SUSPENDED) {
         return result;
      }

      return Unit.INSTANCE;
   }
}
