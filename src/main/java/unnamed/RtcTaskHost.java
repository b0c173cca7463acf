package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * The realtime backend as the Dinger realtime service sees it: a session that joins a device's RTC
 * translate task and takes the device's PCM. RealtimeMinutesBackend implements it.
 */
public interface RtcTaskHost {
    @NotNull
    RealtimeEngine createRtcSession(@NotNull String sessionId, @NotNull RealtimeMinutesRequest request,
            @NotNull RtcTranslateTask rtcTask, @NotNull RealtimeBackendListener listener);
}
