/*
 * Task gateway that sends create and update translate-task requests to the device task RPC
 * service. Each caller callback is wrapped in an adapter that converts the response. createTask
 * logs a request summary first; updateTask does not. The no-argument constructor looks up the
 * service through the shared service lookup.
 */
package unnamed;

import com.obtaren.qwnote.dinger.realtime.CreateRtcTranslateTaskRequestModel;
import com.obtaren.qwnote.dinger.realtime.UpdateRtcTranslateTaskRequestModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_device_task.client.DeviceTaskIService;

import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class RtcTranslateTaskGateway implements TaskGateway {

  @NotNull
  public final DeviceTaskIService service;

  /**
   * Mask 1 makes the three-argument constructor ignore the null service and look one up instead.
   */
  public RtcTranslateTaskGateway() {
    this((DeviceTaskIService) null, 1, (DefaultConstructorMarker) null);
  }

  public RtcTranslateTaskGateway(@NotNull DeviceTaskIService service) {
    super();
    Intrinsics.checkNotNullParameter(service, "service");
    this.service = service;
  }

  // Falls back to the shared RPC service when bit 0 of the mask is set
  public RtcTranslateTaskGateway(DeviceTaskIService service, int mask, DefaultConstructorMarker marker) {
    // With bit 0 clear, the given service is used as passed; the delegated constructor throws if
    // it is null.
    this((mask & 1) != 0
        ? ServiceLookup.fetchService(LiteRpc.Companion, DeviceTaskIService.class)
        : service);
  }

  @Override
  public void createTask(@NotNull CreateRtcTranslateTaskRequestModel request,
      @NotNull ResultCallback20<RtcTaskCreated> callback) {
    Intrinsics.checkNotNullParameter(request, "request");
    Intrinsics.checkNotNullParameter(callback, "callback");
    StringBuilder builder = new StringBuilder(
        "[path] RpcDingerRealtimeTaskGateway.createTask enter (acme A1 realtime minutes) deviceId=");
    builder.append(request.deviceId);
    builder.append(" accountId=");
    builder.append(request.accountId);
    builder.append(" accountType=");
    builder.append(request.accountType);
    builder.append(" requestId=");
    builder.append(request.requestId);
    builder.append(" attributes.size=");
    // Only the attribute count and key set are logged, never the values. A missing map logs 0 and
    // null.
    Map map = request.attributes;
    builder.append(map != null ? map.size() : 0);
    builder.append(" attributes.keys=");
    map = request.attributes;
    builder.append(map != null ? map.keySet() : null);
    DingerLogger.logError("DingerRealtimeRpc", builder.toString());
    // The wrapper keeps the request so its device id can appear in the response logs.
    CreateRtcTaskCallback callbackWrapper = new CreateRtcTaskCallback(request, callback);
    this.service.createRtcTranslateTask(request, callbackWrapper);
  }

  @Override
  public void updateTask(@NotNull UpdateRtcTranslateTaskRequestModel request,
      @NotNull ResultCallback20<Unit> callback) {
    Intrinsics.checkNotNullParameter(request, "request");
    Intrinsics.checkNotNullParameter(callback, "callback");
    // No request context is kept for updates.
    UpdateTaskCallback callbackWrapper = new UpdateTaskCallback(callback);
    this.service.updateRtcTranslateTask(request, callbackWrapper);
  }
}
