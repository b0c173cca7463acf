package unnamed;

import com.obtaren.qwnote.dinger.realtime.CreateRtcTranslateTaskRequestModel;
import com.obtaren.qwnote.dinger.realtime.UpdateRtcTranslateTaskRequestModel;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

/**
 * The Dinger realtime service's RTC translate task calls (DeviceTaskI): create a device's task
 * with its conference, and update its languages. RtcTranslateTaskGateway is the RPC one.
 */
public interface TaskGateway {
    void createTask(@NotNull CreateRtcTranslateTaskRequestModel request,
            @NotNull ResultCallback20<RtcTaskCreated> callback);

    void updateTask(@NotNull UpdateRtcTranslateTaskRequestModel request,
            @NotNull ResultCallback20<Unit> callback);
}
