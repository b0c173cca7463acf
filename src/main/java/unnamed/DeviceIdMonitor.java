package unnamed;

/**
 * Counts each time the long link meets the placeholder device id where a real one
 * belongs (GaeaManager.init at "init", GaeaRegController's cached headers at "final"), so the
 * stage it was seen at shows in the link's log and statistics.
 */
public final class DeviceIdMonitor {
    private DeviceIdMonitor() {
    }

    public static void report(String stage) {
        LwpLogger.logInfoFormat("[DeviceId] placeholder device id at %s", stage);
        UserTrackLogger.commitCount("lwp_invalid_did", stage, 1.0);
    }
}
