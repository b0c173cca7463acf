/*
 * Runs tasks in a named thread group through the "THREAD" artifact from Doraemon.getArtifact. Each
 * constructor adds the group name to that artifact and sets the group's concurrency, and each
 * execute call fetches the artifact again, selects the group, sets priority and launch type, then
 * starts the task.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.Priority;
import com.alibaba.doraemon.impl.threadpool.ThreadLaunchFriendlyType;

public class ThreadGroupExecutor implements PriorityExecutor {
    public static final String DEFAULT_GROUP = "wk_thread_group";
    /**
     * A null or empty name passed to a constructor leaves this default in place.
     */
    public String groupName = "wk_thread_group";
    public ThreadLaunchFriendlyType launchType;

    public ThreadGroupExecutor(int concurrents) {
        this(null, concurrents);
    }

    public ThreadGroupExecutor(String groupName, int concurrents) {
        this.launchType = ThreadLaunchFriendlyType.APPLICATION_FRIENDLY;
        if (!TextUtils.isEmpty(groupName)) {
            this.groupName = groupName;
        }
        com.alibaba.doraemon.threadpool.Thread thread = (com.alibaba.doraemon.threadpool.Thread) Doraemon.getArtifact("THREAD");
        thread.addThread2Group(this.groupName);
        thread.setGroupConcurrents(concurrents);
    }

    public ThreadGroupExecutor(String groupName, int concurrents, ThreadLaunchFriendlyType launchType) {
        this.launchType = ThreadLaunchFriendlyType.APPLICATION_FRIENDLY;
        if (!TextUtils.isEmpty(groupName)) {
            this.groupName = groupName;
        }
        com.alibaba.doraemon.threadpool.Thread thread = (com.alibaba.doraemon.threadpool.Thread) Doraemon.getArtifact("THREAD");
        thread.addThread2Group(this.groupName);
        thread.setGroupConcurrents(concurrents);
        // Replaces the default set above; a null argument is stored as is.
        this.launchType = launchType;
    }

    @Override
    public void execute(Runnable task) {
        execute(task, Priority.IMMEDIATE);
    }

    @Override
    public void execute(Runnable task, Priority priority) {
        // A null task is ignored without an error.
        if (task == null) {
            return;
        }
        com.alibaba.doraemon.threadpool.Thread thread = (com.alibaba.doraemon.threadpool.Thread) Doraemon.getArtifact("THREAD");
        thread.addThread2Group(this.groupName);
        // A null priority falls back to HIGH, unlike the one-argument execute, which passes
        // IMMEDIATE.
        if (priority == null) {
            thread.setPriority(Priority.HIGH);
        } else {
            thread.setPriority(priority);
        }
        thread.setLaunchFriendlyType(this.launchType);
        thread.start(task);
    }
}
