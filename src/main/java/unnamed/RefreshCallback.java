/*
 * Ends a scheduled refresh, whether it succeeded or failed. It clears the future so a new refresh
 * can be scheduled and stamps the time used for the 5 s spacing. It schedules one more refresh if
 * a newer version was requested meanwhile.
 */
package unnamed;

import android.os.SystemClock;

import owt.base.ActionCallback;
import owt.base.OwtError;

public class RefreshCallback implements ActionCallback {
    public final RefreshTask task;

    public RefreshCallback(RefreshTask task) {
        this.task = task;
    }

    @Override
    public void onFailure(OwtError e) {
        task.scheduler.state.refreshFuture = null;
        task.scheduler.state.lastRefreshTime = SystemClock.elapsedRealtime();
        long currentVersion = (long) task.scheduler.state.versionSupplier.get();
        // Example: the refresh brought the stored version to 12 while an event asked for 14, so
        // pendingVersion 14 triggers another refresh. A forced sync's pendingVersion of -1
        // normally does not.
        if (currentVersion < task.scheduler.state.pendingVersion) {
            task.scheduler.protector.scheduleRefreshInfo(task.scheduler.state, task.scheduler.state.pendingVersion);
        }
    }

    @Override
    public void onSuccess(Object ignored) {
        task.scheduler.state.refreshFuture = null;
        task.scheduler.state.lastRefreshTime = SystemClock.elapsedRealtime();
        long currentVersion = (long) task.scheduler.state.versionSupplier.get();
        if (currentVersion < task.scheduler.state.pendingVersion) {
            task.scheduler.protector.scheduleRefreshInfo(task.scheduler.state, task.scheduler.state.pendingVersion);
        }
    }
}
