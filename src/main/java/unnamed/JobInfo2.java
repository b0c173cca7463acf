/*
 * Describes a scheduled job: an id, the class name of its Runnable, a trigger time and an allowed
 * delay. The Runnable is created by reflection the first time it is asked for and then cached. The
 * window and expiry checks both use the span from triggerAtMillis to triggerAtMillis +
 * maxExecutionDelayMillis.
 */
package unnamed;

import com.alipay.mobile.quinox.utils.TraceLogger;

public class JobInfo2 {

    public int jobId;
    public String runnableClassName;
    public long triggerAtMillis;
    public long maxExecutionDelayMillis;
    public volatile Runnable runnable;

    public JobInfo2(int jobId, String runnableClassName, long triggerAtMillis, long maxExecutionDelayMillis) {
        this.jobId = jobId;
        this.runnableClassName = runnableClassName;
        this.triggerAtMillis = triggerAtMillis;
        this.maxExecutionDelayMillis = maxExecutionDelayMillis;
    }

    public Runnable getRunnable() {
        // Double-checked locking: the volatile field makes an instance built by one thread visible
        // to the others. If creation fails, the error is logged and the field stays null, so the
        // next call tries again.
        if (runnable == null) {
            synchronized (this) {
                if (runnable == null) {
                    try {
                        // The named class must have an accessible no-argument constructor and must
                        // implement Runnable.
                        runnable = (Runnable) Class.forName(runnableClassName).newInstance();
                    } catch (Throwable e) {
                        TraceLogger.w("CommonJobScheduler", e);
                    }
                }
            }
        }

        return runnable;
    }

    public boolean isExpired(long execTimeMillis) {
        // With trigger 1000 and delay 500, time 1500 is not expired but 1501 is, and isInWindow
        // accepts 1000 through 1500 inclusive.
        long expiredTimeMillis = triggerAtMillis + maxExecutionDelayMillis;
        return execTimeMillis > expiredTimeMillis;
    }

    public boolean isInWindow(long triggerTimeMillis) {
        return triggerTimeMillis >= triggerAtMillis && triggerTimeMillis <= triggerAtMillis + maxExecutionDelayMillis;
    }

    @Override
    public String toString() {
        return "JobInfo{" +
                "jobId=" + jobId +
                ", runnableClassName=" + runnableClassName +
                ",triggerAtMillis=" + triggerAtMillis +
                ", maxExecutionDelayMillis=" + maxExecutionDelayMillis +
                "}";
    }
}
