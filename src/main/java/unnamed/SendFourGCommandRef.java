/*
 * Three-argument Kotlin function reference bound to a DingerSessionImpl. It forwards a command
 * number, its JSON parameters and a result callback to sendFourGCommandOf, then returns Unit.
 */
package unnamed;

import org.json.JSONObject;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class SendFourGCommandRef extends FunctionReferenceImpl implements Function3 {
   public SendFourGCommandRef(Object receiver) {
      super(3, receiver, DingerSessionImpl.class, "sendFourGCommand", "sendFourGCommand(ILorg/json/JSONObject;Lcom/obtaren/qwnote/iot/callback/Callback;)V", 0);
   }

   @Override
   public Object invoke(Object command, Object params, Object callback) {
      // The command arrives boxed and is unboxed through Number.intValue, so a Long or any other
      // Number is narrowed to int; for example, 300L becomes 300.
      this.delegate(((Number)command).intValue(), (JSONObject)params, (Callback5)callback);
      return Unit.INSTANCE;
   }

   public final void delegate(int command, @NotNull JSONObject params, @NotNull Callback5<JSONObject> callback) {
      Intrinsics.checkNotNullParameter(params, "p1");
      Intrinsics.checkNotNullParameter(callback, "p2");
      DingerSessionImpl.sendFourGCommandOf((DingerSessionImpl)this.receiver, command, params, callback);
   }
}
