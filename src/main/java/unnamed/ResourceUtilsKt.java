/*
 * Static helpers for ScheduledTask resources: release forwards to Releasable2.release, and
 * getResourceBuffer returns the task's executor field as a Releasable2.
 */
package unnamed;

public final class ResourceUtilsKt {
    public static final void release(final Releasable2 releasable) {
        releasable.release();
    }

    public static final Releasable2 getResourceBuffer(final ScheduledTask scheduledTask) {
        return scheduledTask.executor;
    }

    // No-op.
    public static void releaseBuffer(ScheduledTask scheduledTask) {
    }
}
