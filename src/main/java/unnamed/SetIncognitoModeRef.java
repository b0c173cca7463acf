/*
 * Two-argument Kotlin function reference bound to a DingerRecordService. It passes a flag and a
 * Unit callback to setIncognitoMode and returns Unit itself, leaving results to that callback.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class SetIncognitoModeRef extends FunctionReferenceImpl implements Function2 {
   public SetIncognitoModeRef(Object receiver) {
      super(2, receiver, DingerRecordService.class, "setIncognitoMode", "setIncognitoMode(ZLcom/obtaren/qwnote/iot/callback/Callback;)V", 0);
   }

   @Override
   public Object invoke(Object enabled, Object callback) {
      // The Boolean is unboxed when delegate is called, so a null flag throws before the service
      // is reached.
      this.delegate((Boolean)enabled, (Callback5)callback);
      return Unit.INSTANCE;
   }

   public final void delegate(boolean enabled, @NotNull Callback5<Unit> callback) {
      Intrinsics.checkNotNullParameter(callback, "p1");
      ((DingerRecordService)this.receiver).setIncognitoMode(enabled, callback);
   }
}
