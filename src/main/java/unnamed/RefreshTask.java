/*
 * Starts one refresh of the scheduler's state on the executor, with RefreshCallback handling its
 * completion.
 */
package unnamed;

public class RefreshTask implements Runnable {
    public final RefreshScheduler scheduler;

    public RefreshTask(RefreshScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public void run() {
        scheduler.protector.refreshConferenceInfo(scheduler.state, new RefreshCallback(this));
    }
}
