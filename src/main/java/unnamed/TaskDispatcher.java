/*
 * Lazily created singleton that runs requests on a RequestExecutor2 and forwards key and item
 * lookups to it. runTask wraps the caller's callback in a ForwardingListener, then queues
 * task.start on the executor. With a null executor nothing runs and both lookup methods do
 * nothing.
 */
package unnamed;

/**
 * 任务调度器
 */
public class TaskDispatcher {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    public static volatile TaskDispatcher instance;

    public final RequestExecutor2 executor;

    public TaskDispatcher(RequestExecutor2 executor) {
        this.executor = executor;
    }

    public static TaskDispatcher getInstance() {
        if (instance == null) {
            synchronized (TaskDispatcher.class) {
                if (instance == null) {
                    instance = new TaskDispatcher(new AsyncDispatcher());
                }
            }
        }
        return instance;
    }

    public <T extends Request2.Params, R extends Request2.Payload> void runTask(final Request2<T, R> task, Callback3<R> callback) {
        if (task != null) {
            // The callback is set before queuing so it is already in place when start runs on the
            // executor.
            task.setCallback(new ForwardingListener<R>(callback, this));
        }

        if (executor != null) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    if (task != null) {
                        task.start();
                    }
                }
            });
        }
    }

    public <T extends Request2.Payload> void queryByKeys(String key1, String key2, Callback3<T> callback) {
        if (executor != null) {
            executor.request(key1, key2, callback);
        }
    }

    public <T extends Request2.Payload> void queryByItem(T item, Callback3<T> callback) {
        if (executor != null) {
            executor.register(item, callback);
        }
    }
}
