/*
 * Builds three shared executors once, when the class is first initialized, and hands the same
 * instances to every caller through public fields and static getters.
 */
package unnamed;

import com.alibaba.doraemon.impl.threadpool.ThreadLaunchFriendlyType;

import java.util.concurrent.Executor;

public class ImTaskExecutors {
    public static final Executor rebaseImExecutor;
    /**
     * Declared with its concrete type, unlike the other two fields, though getSyncImExecutor still
     * returns it as a plain Executor.
     */
    public static final ThreadGroupExecutor syncImExecutor;
    public static final Executor syncSdkInitExecutor;

    static {
        syncImExecutor = new ThreadGroupExecutor("sync-im-task", 6, ThreadLaunchFriendlyType.LAUNCH_FRIENDLY);
        rebaseImExecutor = new ThreadGroupExecutor("rebase-im-task", 6, ThreadLaunchFriendlyType.LAUNCH_FRIENDLY);
        syncSdkInitExecutor = new ThreadGroupExecutor("sync-sdk-init", 1, ThreadLaunchFriendlyType.NONE);
    }

    public static Executor getSyncSdkInitExecutor() {
        return syncSdkInitExecutor;
    }

    public static Executor getRebaseImExecutor() {
        return rebaseImExecutor;
    }

    public static Executor getSyncImExecutor() {
        return syncImExecutor;
    }
}
