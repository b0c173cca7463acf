/*
 * One-argument Kotlin function reference that forwards a tag string to releaseCpuWakeLock on its
 * bound WakeLockManager and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class ReleaseWakeLockRef extends FunctionReferenceImpl implements Function1 {
   public ReleaseWakeLockRef(Object receiver) {
      super(1, receiver, WakeLockManager.class, "releaseCpuWakeLock", "releaseCpuWakeLock(Ljava/lang/String;)V", 0);
   }

   @Override
   public Object invoke(Object tag) {
      this.delegate((String)tag);
      return Unit.INSTANCE;
   }

   public final void delegate(@NotNull String tag) {
      // A null tag is rejected with an exception here, before the wake lock manager is reached.
      Intrinsics.checkNotNullParameter(tag, "p0");
      ((WakeLockManager)this.receiver).releaseCpuWakeLock(tag);
   }
}
