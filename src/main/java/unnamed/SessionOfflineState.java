package unnamed;

/** A live recording whose device went away (MinutesRealtimeViewModel.sessionOfflineLiveData): the session and the device's state. */
public final class SessionOfflineState {
    public final String sessionId;
    public final DeviceState deviceState;

    public SessionOfflineState(String sessionId, DeviceState deviceState) {
        this.sessionId = sessionId;
        this.deviceState = deviceState;
    }
}
