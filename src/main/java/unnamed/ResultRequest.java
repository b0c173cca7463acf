package unnamed;

/**
 * The title of a realtime session's minutes (its task uuid), as the file-title gateway
 * (ResultCallback15) sets it when DingerRealtimeMinutesSession ends normally.
 */
public final class ResultRequest {
    public final String taskUuid;
    public final String title;

    public ResultRequest(String taskUuid, String title) {
        this.taskUuid = taskUuid;
        this.title = title;
    }
}
