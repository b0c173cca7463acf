/*
 * Declares a job-scheduling API and hands out a single CommonJobScheduler2 instance, created
 * lazily through double-checked locking.
 */
package unnamed;

import android.os.Bundle;

/**
 * JobScheduler 工具类
 */
public abstract class CommonJobScheduler {

    public static final String TAG = "CommonJobScheduler";

    /**
     * volatile makes the double-checked locking in getInstance work, so no thread can see a
     * half-built instance.
     */
    public static volatile CommonJobScheduler instance;

    public static CommonJobScheduler getInstance() {
        if (instance == null) {
            synchronized (CommonJobScheduler.class) {
                if (instance == null) {
                    instance = new CommonJobScheduler2();
                }
            }
        }
        return instance;
    }

    public abstract void schedule(int type, String uniqueId, long delay);

    public abstract void cancel(JobInfo2 jobInfo2);

    public abstract void cancelAll();

    public abstract JobInfo2 getJob(int jobId);

    public abstract void sendEvent(String jobId, Bundle bundle);

    public abstract void removeJob(String uniqueId);
}
