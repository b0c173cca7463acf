package unnamed;

import com.obtaren.qwnote.paas.home.sync.SeparateStatusEvent;

/**
 * A "MinutesResultStatusChange" push (MinutesSyncHandler): the task it names (its uuid) and whether
 * the result's generation started or was cancelled (the event name).
 */
public final class ResultStatusChange {
    public final SeparateStatusEvent event;

    public ResultStatusChange(SeparateStatusEvent event) {
        this.event = event;
    }

    /** The task's uuid; null when the push names none. */
    public String getTaskId() {
        String uuid = event.uuid;
        return uuid == null || uuid.trim().isEmpty() ? null : uuid;
    }

    public boolean isStart() {
        return "start".equalsIgnoreCase(event.eventName);
    }

    public boolean isCancel() {
        return "cancel".equalsIgnoreCase(event.eventName);
    }
}
