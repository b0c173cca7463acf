package unnamed;

/** Whether a firmware upgrade is being sent to the recorder (the BLE sender then paces its writes). */
public final class OtaStatus {
    private static volatile boolean otaInProgress;

    private OtaStatus() {
    }

    public static boolean isOtaInProgress() {
        return otaInProgress;
    }

    public static void setOtaInProgress(boolean inProgress) {
        otaInProgress = inProgress;
    }
}
