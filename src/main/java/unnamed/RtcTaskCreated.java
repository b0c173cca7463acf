package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A created RTC translate task as TaskGateway hands it back: the task id, its conference (id,
 * start time, join token, config), the keep-alive period, and the OneRTC access info when the
 * conference is joined through OneRTC.
 */
public final class RtcTaskCreated {
    public final long taskId;
    @NotNull
    public final String confId;
    public final long confStartTime;
    public final long keepAlivePeriodSecond;
    @NotNull
    public final String confToken;
    @NotNull
    public final String confConfig;
    @Nullable
    public final AccessInfo accessInfo;

    public RtcTaskCreated(long taskId, @NotNull String confId, long confStartTime, long keepAlivePeriodSecond,
            @NotNull String confToken, @NotNull String confConfig, @Nullable AccessInfo accessInfo) {
        this.taskId = taskId;
        this.confId = confId;
        this.confStartTime = confStartTime;
        this.keepAlivePeriodSecond = keepAlivePeriodSecond;
        this.confToken = confToken;
        this.confConfig = confConfig;
        this.accessInfo = accessInfo;
    }
}
