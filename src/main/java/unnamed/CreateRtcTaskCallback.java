/*
 * Turns the response of the create-translate-task RPC into a result for the wrapped callback. It
 * unwraps the nested task and conference objects with null-safe defaults. It then requires a
 * positive task id and a non-blank conference id, and either builds an RtcTaskCreated or reports
 * an invalid-response error. Each call to onSuccess ends in exactly one of the callback's
 * onSuccess or onError. Transport failures are logged and handed to RpcErrorDispatcher. The
 * request is kept only so its device id can appear in the logs.
 */
package unnamed;

import com.obtaren.qwnote.dinger.realtime.CreateRtcTranslateTaskRequestModel;
import com.obtaren.qwnote.dinger.realtime.CreateRtcTranslateTaskResultModel;
import com.obtaren.qwnote.dinger.realtime.MoziConfCreateResultDTO;
import com.obtaren.qwnote.dinger.realtime.OneRtcAccessInfoDTO;
import com.obtaren.qwnote.dinger.realtime.RtcTranslateTaskDTO;

import java.util.List;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CreateRtcTaskCallback extends RpcCallback<CreateRtcTranslateTaskResultModel> {

  public final CreateRtcTranslateTaskRequestModel request;
  public final ResultCallback20<RtcTaskCreated> callback;

  public CreateRtcTaskCallback(CreateRtcTranslateTaskRequestModel request,
      ResultCallback20<RtcTaskCreated> callback) {
    super();
    this.request = request;
    this.callback = callback;
  }

  @Override
  public void onSuccess(@Nullable CreateRtcTranslateTaskResultModel data) {
    // Any nested object may be missing; each lookup falls back to null, so a partial response
    // never throws here.
    RtcTranslateTaskDTO rtcTask = data != null ? data.rtcTranslateTask : null;
    Long rtcTaskId = rtcTask != null ? rtcTask.rtcTranslateTaskId : null;
    // A missing id stays 0, which fails the validity check below.
    long taskId = 0L;
    if (rtcTaskId != null) {
      taskId = rtcTaskId;
    }

    MoziConfCreateResultDTO conf = rtcTask != null ? rtcTask.moziConfCreateResultDTO : null;
    String conferenceId = conf != null ? conf.conferenceId : null;
    // Null becomes empty so the blank check and the logging need no null handling.
    conferenceId = conferenceId == null ? "" : conferenceId;
    // Both parts must be valid. For example, taskId 42 with conferenceId "" takes the failure
    // branch, and so does taskId 0 with any conference id.
    if (taskId > 0L && !StringUtils6.isBlank(conferenceId)) {
      Long startTime = conf != null ? conf.startTime : null;
      // Missing numbers default to 0 and missing strings to empty, so RtcTaskCreated always
      // receives a non-null token and config.
      long confStartTime = startTime != null ? startTime : 0L;
      String token = conf != null ? conf.token : null;
      String confToken = token == null ? "" : token;
      String config = conf != null ? conf.config : null;
      String confConfig = config == null ? "" : config;
      Long keepAlive = rtcTask != null ? rtcTask.keepAlivePeriodSecond : null;
      long keepAlivePeriod = 0L;
      if (keepAlive != null) {
        keepAlivePeriod = keepAlive;
      }

      // Access info is optional. When present, its strings default to empty and a missing server
      // list becomes an empty list; when absent, null is passed on.
      OneRtcAccessInfoDTO accessInfo = conf != null ? conf.oneRTCAccessInfo : null;
      AccessInfo mappedAccessInfo = null;
      if (accessInfo != null) {
        String appId = accessInfo.appId;
        appId = appId == null ? "" : appId;
        String userId = accessInfo.userId;
        userId = userId == null ? "" : userId;
        List gslbServers = accessInfo.gslbServers;
        gslbServers = gslbServers == null ? (List) EmptyList.INSTANCE : gslbServers;
        mappedAccessInfo = new AccessInfo(appId, userId, gslbServers);
      }

      RtcTaskCreated created = new RtcTaskCreated(taskId, conferenceId, confStartTime, keepAlivePeriod,
          confToken, confConfig, mappedAccessInfo);
      // Only the lengths of the token and config are logged, not their contents.
      StringBuilder builder = new StringBuilder(
          "[path] RpcDingerRealtimeTaskGateway.createTask success deviceId=");
      builder.append(this.request.deviceId);
      builder.append(" taskId=");
      builder.append(created.taskId);
      builder.append(" confId=");
      builder.append(created.confId);
      builder.append(" confStartTime=");
      builder.append(created.confStartTime);
      builder.append(" confToken.len=");
      builder.append(created.confToken.length());
      builder.append(" confConfig.len=");
      builder.append(created.confConfig.length());
      builder.append(" keepAlivePeriodSecond=");
      builder.append(created.keepAlivePeriodSecond);
      builder.append(" conf.conferenceId='");
      // These are the raw conference values, so a missing one prints as "null", unlike the
      // defaulted values logged above.
      builder.append(conf != null ? conf.conferenceId : null);
      builder.append("' conf.token.len=");
      builder.append(conf != null && conf.token != null ? conf.token.length() : 0);
      builder.append(" conf.statusSeqNum=");
      builder.append(conf != null ? conf.statusSeqNum : null);
      builder.append(" conf.confProtocolVersion=");
      builder.append(conf != null ? conf.confProtocolVersion : null);
      builder.append(" conf.startTime=");
      builder.append(conf != null ? conf.startTime : null);
      builder.append(" task.deviceTask!=null=");
      boolean hasDeviceTask = rtcTask != null && rtcTask.deviceTask != null;
      builder.append(hasDeviceTask);
      builder.append(" task.deviceTask.class=");
      TextBuilderUtils.appendAndLog(builder, rtcTask != null && rtcTask.deviceTask != null ? "DeviceTaskDTO" : null,
          "DingerRealtimeRpc");
      // The success line is logged before the caller's callback runs.
      this.callback.onSuccess(created);
    } else {
      StringBuilder builder = new StringBuilder("[path] RpcDingerRealtimeTaskGateway.createTask failed deviceId=");
      builder.append(this.request.deviceId);
      builder.append(" reason=invalid_response taskId=");
      builder.append(taskId);
      builder.append(" confId='");
      builder.append(conferenceId);
      builder.append("' task!=null=");
      builder.append(rtcTask != null);
      builder.append(" conf!=null=");
      builder.append(conf != null);
      DingerLogger.logError("DingerRealtimeRpc", builder.toString());
      // The RPC itself succeeded, so the error is built here to describe the unusable payload.
      this.callback.onError(new ServiceError("", "createRtcTranslateTask response is invalid", null, 4, null));
    }
  }

  @Override
  public void onFailure(@NotNull String code, @NotNull String msg, @Nullable Throwable throwable) {
    Intrinsics.checkNotNullParameter(code, "code");
    Intrinsics.checkNotNullParameter(msg, "reason");
    StringBuilder builder = new StringBuilder("[path] RpcDingerRealtimeTaskGateway.createTask exception deviceId=");
    builder.append(this.request.deviceId);
    builder.append(" code=");
    builder.append(code);
    builder.append(" reason=");
    builder.append(msg);
    builder.append(" throwable=");
    TextBuilderUtils.appendAndLog(builder, throwable != null ? throwable.getClass().getSimpleName() : null,
        "DingerRealtimeRpc");
    // Error delivery is delegated to the dispatcher, with the message passed in two argument
    // positions.
    RpcErrorDispatcher.dispatch(code, msg, msg, this.callback);
  }
}
