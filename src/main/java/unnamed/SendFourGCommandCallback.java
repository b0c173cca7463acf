/*
 * Adapts an RPC reply for a 4G device task command to the JSONObject callback the session uses.
 * Errors keep their code unless it is empty, in which case a fixed fallback code is used. Any
 * success, whatever the model holds, becomes a response whose body is an empty JSON object.
 */
package unnamed;

import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_device_task.models.SendDeviceTaskCommandResultModel;

import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SourceDebugExtension("SMAP\nDingerSessionImpl.kt\nKotlin\n*S Kotlin\n*F\n+ 1 DingerSessionImpl.kt\ncom/obtaren/qwnote/dinger/DingerSessionImpl$sendFourGRecordCommandOnce$1\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,2230:1\n1#2:2231\n*E\n")
public final class SendFourGCommandCallback extends RpcCallback<SendDeviceTaskCommandResultModel> {
   public final Callback5<JSONObject> callback;

   public SendFourGCommandCallback(Callback5<JSONObject> callback) {
      this.callback = callback;
   }

   @Override
   public void onError(@NotNull String code, @NotNull String reason, @Nullable Throwable throwable) {
      Intrinsics.checkNotNullParameter(code, "code");
      Intrinsics.checkNotNullParameter(reason, "reason");
      Callback5<JSONObject> callback = this.callback;

      // Example: code "" with reason "timeout" reaches the callback as
      // ("dinger_4g_send_command_exception", "timeout"), while a non-empty code passes through as
      // is. The throwable is dropped.
      String errCode = code.length() == 0 ? "dinger_4g_send_command_exception" : code;
      callback.onException(errCode, reason);
   }

   @Override
   public void onSuccess(@Nullable SendDeviceTaskCommandResultModel model) {
      try {
         // The callback receives {"body":{}}, so callers reading a body get an empty object rather
         // than a missing key.
         this.callback.onSuccess((new JSONObject()).put("body", new JSONObject()));
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
