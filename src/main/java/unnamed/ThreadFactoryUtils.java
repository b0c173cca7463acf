package unnamed;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.threadpool.Thread;

/**
 * Doraemon worker threads: a THREAD artifact whose tasks run in the group of the given name.
 */
public final class ThreadFactoryUtils {
    private ThreadFactoryUtils() {
    }

    public static Thread newThread(String group) {
        Thread thread = (Thread) Doraemon.getArtifact("THREAD");
        return thread.addThread2Group(group);
    }
}
