package unnamed;

/**
 * What HeartbeatManager's strategy asks of the adaptive interval keeper (BaseHeartbeatManager):
 * doze sampling around each heartbeat, the last interval change, and the keep-alive's start
 * (onDeactivate) and stop (onActivate).
 */
public interface HeartbeatDelegate {
    void markHeartbeatStart();

    void recordDozeSample();

    /** {previous, next} background interval of the last promote or fallback, or null if none. */
    int[] getIntervalPair();

    void onActivate();

    void onDeactivate();
}
