/*
 * Runs sync push tasks one at a time. enqueue adds a task to a pending queue that holds up to ten,
 * and runNext moves one task into a running queue of capacity one and executes it. Each task gets
 * this manager as its listener. onSyncPushBatch forwards the finish to registered listeners,
 * removes the running task and starts the next one, while onSyncPush only forwards the start. All
 * queue and listener state is static, so every instance shares it.
 */
package unnamed;

import com.alibaba.wukong.idl.sync.models.SyncPushModel;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import unnamed.ReceiverMessageHandler.MessageCallbacks;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * {@link SyncTaskManager} is a class manager the concurrent sync task.
 */
public final class SyncTaskManager implements SyncPushListener2 {

    @NotNull
    public static final String TAG = "ConcurrentSyncService";

    /**
     * These are the capacities of the pending and running queues. offer fails once a queue holds
     * this many tasks.
     */
    public static final int MAX_PENDING = 10;
    public static final int MAX_RUNNING = 1;

    @NotNull
    public static final SyncTaskManager INSTANCE = new SyncTaskManager(0);

    @NotNull
    public static final CopyOnWriteArrayList<SyncPushListener2> LISTENERS = new CopyOnWriteArrayList<>();

    @NotNull
    public static final LinkedBlockingQueue<PushSyncTask> PENDING_TASKS = new LinkedBlockingQueue<>(MAX_PENDING);

    @NotNull
    public static final LinkedBlockingQueue<PushSyncTask> RUNNING_TASKS = new LinkedBlockingQueue<>(MAX_RUNNING);

    public SyncTaskManager() {
    }

    @Override
    public void onSyncPush(@Nullable SyncPushModel model) {
        TraceUploader.logTrace(TAG, "[SYNC] sync task start", "base");
        Iterator<SyncPushListener2> it = LISTENERS.iterator();
        while (it.hasNext()) {
            it.next().onSyncPush(model);
        }
    }

    @Override
    public synchronized void onSyncPushBatch(@Nullable SyncPushModel model) {
        TraceUploader.logTrace(TAG, "[SYNC] sync task finish", "base");
        Iterator<SyncPushListener2> it = LISTENERS.iterator();
        while (it.hasNext()) {
            it.next().onSyncPushBatch(model);
        }
        // Because at most one task is running, poll removes the task that just finished. Without
        // it, runNext would keep seeing a running task and start nothing more.
        RUNNING_TASKS.poll();
        runNext();
    }

    /**
     * add listener.
     */
    public final void addListener(@NotNull SyncPushListener2 listener) {
        CopyOnWriteArrayList<SyncPushListener2> copyOnWriteArrayList = LISTENERS;
        // Duplicates are found by equals, so a listener is notified at most once per event.
        if (!copyOnWriteArrayList.contains(listener)) {
            copyOnWriteArrayList.add(listener);
        }
    }

    /**
     * Clearing the running queue lets the next runNext start a task even if an earlier task has
     * not yet reported its finish.
     */
    public final synchronized void clearQueues() {
        PENDING_TASKS.clear();
        RUNNING_TASKS.clear();
    }

    // Starts the next pending task unless one is already running.
    public final synchronized void runNext() {
        TraceLogger3 span = TraceUploader.startTrace(TAG, "base");
        try {
            // While a task is running, new tasks stay pending until onSyncPushBatch calls runNext
            // again.
            if (!RUNNING_TASKS.isEmpty()) {
                span.logInfoForced("[SYNC] sync task is running, remain=" + PENDING_TASKS.size());
                return;
            }
            PushSyncTask task = PENDING_TASKS.poll();
            if (task == null) {
                span.logInfoForced("[SYNC] sync task queue is empty");
                return;
            }
            if (RUNNING_TASKS.offer(task)) {
                task.execute();
            } else {
                span.logError("[SYNC] sync task add to run fail");
            }
        } finally {
            span.endTrace();
        }
    }

    public final synchronized void enqueue(@Nullable SyncPushModel model, @Nullable MessageCallbacks callbacks) {
        TraceLogger3 span = TraceUploader.startTrace(TAG, "base");

        try {
            // A null model fails the callbacks at once and is never queued.
            if (model == null) {
                span.logError("[SYNC] SyncPushModel null");
                CallbackUtils6.fail(callbacks, "model is null");
                return;
            }
            span.logInfoForced("waiting.size=" + PENDING_TASKS.size() + ", running.size=" + RUNNING_TASKS.size());
            PushSyncTask task = new PushSyncTask(model, callbacks);
            task.setListener(this);
            // When ten tasks are already waiting, the new task is dropped and callbacks are told
            // of the failure.
            if (!PENDING_TASKS.offer(task)) {
                span.logError("[SYNC] sync task is busy");
                CallbackUtils6.fail(callbacks, "sync task is busy");
                return;
            }
            // Tries to start the new task right away. If another task is running, it waits until
            // that task's finish triggers runNext.
            runNext();
        } finally {
            span.endTrace();
        }
    }

    public SyncTaskManager(int i) {
    }
}
