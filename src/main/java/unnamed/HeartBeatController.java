package unnamed;

/**
 * A conference's heartbeat, as MoziConfSession drives it (ConfHeartbeat for a small
 * conference, LargeConfHeartBeat for a large one): start or stop it, and the join answer's
 * period, session timeout and keep-alive watchdog delay.
 */
public interface HeartBeatController {
    void setRunning(boolean running);

    void setHeartBeatPeriod(long millis);

    void setKeepAliveMillis(long keepAliveMillis);

    /** ConfHeartbeat takes no session timeout. */
    default void onSessionTimeoutChanged(long millis) {
    }

    default void onPeriodChanged(long heartBeatPeriodMillis) {
    }
}
