/*
 * Kotlin function reference of arity one bound to a session, for places that expect a Function1.
 * Unlike the Unit-returning references nearby, its result is whatever the session method returns.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

/**
 * One-argument callable that forwards to applyRecordingStatus on the DingerSessionImpl
 * receiver and returns the mapped status.
 */
public final class ApplyRecordingStatusRef extends FunctionReferenceImpl implements Function1 {
   public ApplyRecordingStatusRef(Object receiver) {
      super(1, receiver, DingerSessionImpl.class, "applyRecordingStatus", "applyRecordingStatus(Lcom/obtaren/qwnote/dinger/DingerRecordingStatus;)Lcom/obtaren/qwnote/dinger/DingerRecordingStatus;", 0);
   }

   @Override
   public Object invoke(Object status) {
      // This bridge overload casts the argument and dispatches to the typed invoke, whose null
      // check rejects a null status with an exception before the session is called.
      return this.invoke((DingerRecordingStatus) status);
   }

   @NotNull
   public final DingerRecordingStatus invoke(@NotNull DingerRecordingStatus status) {
      Intrinsics.checkNotNullParameter(status, "p0");
      return ((DingerSessionImpl)this.receiver).applyRecordingStatus(status);
   }
}
