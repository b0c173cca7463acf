package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CoroutineYieldKt {
   /**
    * Returns COROUTINE_SUSPENDED when the continuation was re-dispatched, otherwise Unit. A
    * continuation that is not a DispatchedCall never yields.
    */
   @Nullable
   public static final Object yieldIfNeeded(@NotNull ContinuationHandle<? super UnitValue> completion) {
      ExecutionContext context = completion.getContext();
      CoroutineChecks.checkContext(context);
      ContinuationHandle intercepted = CoroutineIntrinsicsBase.intercepted(completion);
      DispatchedCall dispatched;
      if(intercepted instanceof DispatchedCall) {
         dispatched = (DispatchedCall)intercepted;
      } else {
         dispatched = null;
      }

      Object result;
      if(dispatched == null) {
         result = UnitValue.INSTANCE;
      } else if(dispatched.dispatcher.isDispatchNeeded(context)) {
         dispatched.dispatchWith(context, UnitValue.INSTANCE);
         result = SuspendState.COROUTINE_SUSPENDED;
      } else {
         // marks the context so the dispatch reports whether it ran at once
         YieldMarker marker = new YieldMarker();
         ExecutionContext markedContext = context.plus(marker);
         UnitValue unit = UnitValue.INSTANCE;
         dispatched.dispatchWith(markedContext, unit);
         // Not resumed means the dispatch was queued, so this call suspends. A deferred dispatch
         // also suspends.
         if(marker.resumed) {
            if(DispatchedUtils.isDispatchDeferred(dispatched)) {
               result = SuspendState.COROUTINE_SUSPENDED;
            } else {
               result = unit;
            }
         } else {
            result = SuspendState.COROUTINE_SUSPENDED;
         }
      }

      // Any result other than a suspension collapses to Unit.
      if(result == SuspendState.COROUTINE_SUSPENDED) {
         return result;
      }

      return UnitValue.INSTANCE;
   }
}
