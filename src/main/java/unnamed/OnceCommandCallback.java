/*
 * Wraps one send of a 4G command so that the first outcome wins. The shared AtomicBoolean lets
 * only one of success or exception act, and that outcome cancels the pending timeout task on the
 * owner's handler. Success goes straight to the caller's callback. An exception is handed back to
 * the owner's sendFourGCommand with the original request, the retry count and the error.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class OnceCommandCallback implements Callback5<JSONObject> {
   /**
    * The flag is passed in from outside, so any other holder of the same flag can claim completion
    * first, and then both methods here do nothing.
    */
   public final AtomicBoolean completed;
   public final int retryCount;
   public final Callback5<JSONObject> callback;
   public final long timeoutMs;
   public final String command;
   public final String body;
   public final Runnable timeoutTask;
   public final Map<String, String> headers;
   public final FourGChannel channel;
   public final DingerSessionImpl owner;

   public OnceCommandCallback(AtomicBoolean completed, DingerSessionImpl owner, Runnable timeoutTask, Callback5<JSONObject> callback, FourGChannel channel, String command, long timeoutMs, Map<String, String> headers, String body, int retryCount) {
      this.completed = completed;
      this.owner = owner;
      this.timeoutTask = timeoutTask;
      this.callback = callback;
      this.channel = channel;
      this.command = command;
      this.timeoutMs = timeoutMs;
      this.headers = headers;
      this.body = body;
      this.retryCount = retryCount;
   }

   @Override
   public void onException(@NotNull String code, @NotNull String msg) {
      Intrinsics.checkNotNullParameter(code, "code");
      Intrinsics.checkNotNullParameter(msg, "msg");
      if (this.completed.compareAndSet(false, true)) {
         // Removing the timeout task keeps it from firing after this outcome has already been
         // handled.
         DingerSessionImpl.getHandler(this.owner).removeCallbacks(this.timeoutTask);
         this.owner.sendFourGCommand(this.channel, this.command, this.timeoutMs, this.headers, this.body, this.callback, this.retryCount, code, msg);
      }

   }

   @Override
   public void onSuccess(@NotNull JSONObject response) {
      Intrinsics.checkNotNullParameter(response, "t");
      if (this.completed.compareAndSet(false, true)) {
         DingerSessionImpl.getHandler(this.owner).removeCallbacks(this.timeoutTask);
         this.callback.onSuccess(response);
      }

   }
}
