package unnamed;

/**
 * A unit of work that TaskScheduler queues by priority: prepared when it is
 * enqueued, then started, and it reports its end to the listener it was given; a task that fails
 * may ask to be queued again.
 */
public interface SchedulerTask {

    interface TaskListener {
        void onSuccess();

        void onFailure(boolean requeue);
    }

    /** A negative priority keeps the task from being picked. */
    int getPriority();

    void prepare();

    void setCallback(TaskListener listener);

    void start();

    void cancel();
}
