package unnamed;

/** What MinutesHomeViewModel.startRealtime did: no bound recorder, none connected, or the open request posted. */
public enum StartResult {
    DEVICE_NOT_BOUND,
    DEVICE_DISCONNECTED,
    OPENED
}
