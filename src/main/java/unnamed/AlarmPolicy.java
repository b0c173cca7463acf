package unnamed;

/**
 * Whether an alarm of the long link may wake the device. Delays under a minute come from pings
 * and reconnects while the device is in use, so a non-waking alarm (with the handler post beside
 * it) serves them; longer ones must wake a sleeping device.
 */
public final class AlarmPolicy {
    public static final long MIN_WAKEUP_DELAY_MS = 60000L;

    private AlarmPolicy() {
    }

    public static boolean allowWakeup(long delayMillis) {
        return delayMillis >= MIN_WAKEUP_DELAY_MS;
    }
}
