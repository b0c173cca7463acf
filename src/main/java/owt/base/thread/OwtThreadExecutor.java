package owt.base.thread;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import owt.base.log.OwtLog;

/**
 * The SDK's work threads by name, and the check that a call runs on one of them; with
 * checking on, a call from any other thread is logged as an error with its stack.
 */
public class OwtThreadExecutor {
    private static final String TAG = "OwtThreadExecutor";
    private final boolean checkThread;
    private final Map<String, WorkExecutor> executors = new ConcurrentHashMap<>();

    public OwtThreadExecutor(boolean checkThread) {
        this.checkThread = checkThread;
    }

    public WorkExecutor getWorkExecutor(String name) {
        return executors.computeIfAbsent(name, WorkExecutor::new);
    }

    public void checkValidWorkThread() {
        if (!checkThread) {
            return;
        }
        for (WorkExecutor executor : executors.values()) {
            if (executor.isWorkThread()) {
                return;
            }
        }
        OwtLog.logThrowable(TAG, new IllegalStateException("not on a work thread: " + Thread.currentThread().getName()));
    }
}
