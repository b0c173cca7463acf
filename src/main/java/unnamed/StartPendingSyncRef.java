/*
 * One-argument Kotlin function reference bound to a DingerSessionImpl that hands a reason string
 * to startPendingFileSyncIfIdleOf and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class StartPendingSyncRef extends FunctionReferenceImpl implements Function1 {
   public StartPendingSyncRef(Object receiver) {
      super(1, receiver, DingerSessionImpl.class, "startPendingFileSyncIfIdle", "startPendingFileSyncIfIdle(Ljava/lang/String;)V", 0);
   }

   @Override
   public Object invoke(Object reason) {
      this.delegate((String)reason);
      return Unit.INSTANCE;
   }

   public final void delegate(@NotNull String reason) {
      // A null reason throws here, so the session helper always receives a non-null string.
      Intrinsics.checkNotNullParameter(reason, "p0");
      DingerSessionImpl.startPendingFileSyncIfIdleOf((DingerSessionImpl)this.receiver, reason);
   }
}
