/*
 * Adapts the update-translate-task RPC result to a Unit callback. Any success reports Unit, and
 * failures go to RpcErrorDispatcher with the reason in both message positions.
 */
package unnamed;

import com.obtaren.qwnote.dinger.realtime.UpdateRtcTranslateTaskResultModel;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UpdateTaskCallback extends RpcCallback<UpdateRtcTranslateTaskResultModel> {
  public final ResultCallback20<Unit> callback;

  public UpdateTaskCallback(ResultCallback20<Unit> callback) {
    super();
    this.callback = callback;
  }

  @Override
  public void onSuccess(@Nullable UpdateRtcTranslateTaskResultModel data) {
    // The response body is not inspected, even when it is null.
    this.callback.onSuccess(Unit.INSTANCE);
  }

  @Override
  public void onFailure(@NotNull String code, @NotNull String reason, @Nullable Throwable throwable) {
    Intrinsics.checkNotNullParameter(code, "code");
    Intrinsics.checkNotNullParameter(reason, "reason");
    RpcErrorDispatcher.dispatch(code, reason, reason, this.callback);
  }
}
