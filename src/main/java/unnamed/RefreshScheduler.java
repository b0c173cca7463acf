/*
 * Fired on ThreadHelper's scheduler when a refresh delay ends; it only forwards the work to the
 * protector's executor as a RefreshTask.
 */
package unnamed;

public class RefreshScheduler implements Runnable {
    public final SimpleConferenceInfoProtector protector;
    public final SimpleConferenceInfoProtector.SyncState state;

    public RefreshScheduler(SimpleConferenceInfoProtector protector,
                     SimpleConferenceInfoProtector.SyncState state) {
        this.protector = protector;
        this.state = state;
    }

    @Override
    public void run() {
        protector.executor.execute(new RefreshTask(this));
    }
}
