package unnamed;

/**
 * The outcome of each IPC query that IpcPushManager makes (getAToken, getAuth, getXpn ...):
 * a success or failure point on the user-tracking log, named by the query.
 */
public final class IpcStats {
    private IpcStats() {
    }

    public static void record(String call, boolean success) {
        if (success) {
            UserTrackLogger.reportSuccess(call);
        } else {
            UserTrackLogger.reportFailure(call, "-1", "no value");
        }
    }
}
