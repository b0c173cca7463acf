/*
 * Runs tasks on a named HandlerThread that ensureThread creates lazily and recreates whenever it
 * has died. Until the new looper is prepared, handler is null and tasks wait in pendingTasks,
 * which onLooperPrepared replays. Delayed tasks are wrapped with a wall-clock due time and kept in
 * delayedQueue, so flushDelayed can re-post them and postAtFront can cancel them. Handler messages
 * use the original runnable as token. The shared fields are guarded by this instance's monitor.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.PriorityBlockingQueue;

public class NamedThreadExecutor extends TaskScheduler2 {
    /**
     * Ordered by wall-clock due time, earliest first; created on the first delayed post.
     */
    public PriorityBlockingQueue<DelayedTask> delayedQueue;
    public Handler handler;
    public HandlerThread handlerThread;
    public String name;
    /**
     * Tasks posted before the handler exists; holds plain runnables and DelayedTask wrappers.
     */
    public List<Runnable> pendingTasks;
    /**
     * Set when shutdown arrives before the looper is ready, so onLooperPrepared quits at once
     * instead of creating a handler.
     */
    public boolean stopped = false;

    public NamedThreadExecutor() {
        this("ioWorker");
    }

    public NamedThreadExecutor(String name) {
        this.name = name;
        ensureThread(name);
    }

    /**
     * Quits a running looper, after which the thread ends. Once it has exited, the next post goes
     * through ensureThread and starts a new thread.
     */
    @Override
    public void onTaskDone() {
        synchronized (this) {
            if (this.handler != null) {
                this.handler.getLooper().quit();
            } else {
                this.stopped = true;
            }
        }
    }

    @Override
    public void postNow(Runnable task) {
        ensureThread(this.name);
        // Unlocked fast path; the check is repeated under the lock because the looper thread may
        // set handler between the two reads.
        if (this.handler != null) {
            this.handler.post(task);
            return;
        }
        synchronized (this) {
            if (this.handler != null) {
                this.handler.post(task);
                return;
            }
            if (this.pendingTasks == null) {
                this.pendingTasks = new ArrayList();
            }
            this.pendingTasks.add(task);
        }
    }

    @Override
    public void postDelayed(Runnable task, long delay) {
        ensureThread(this.name);
        // Double-checked lazy creation so that concurrent first calls share a single queue.
        if (this.delayedQueue == null) {
            synchronized (this) {
                if (this.delayedQueue == null) {
                    this.delayedQueue = new PriorityBlockingQueue<>(10, new Comparator<DelayedTask>() {
                        @Override
                        public int compare(DelayedTask o1, DelayedTask o2) {
                            // Earlier runAt sorts first, so peek returns the next task due.
                            return (int) (o1.runAt - o2.runAt);
                        }
                    });
                }
            }
        }
        // The wrapper records a wall-clock due time and the task's class name for logging.
        DelayedTask task2 = new DelayedTask(task, delay, task.getClass().getName());
        this.delayedQueue.add(task2);
        if (this.handler != null) {
            // Uses the original task as token, so removeCallbacksAndMessages(task) cancels this
            // post. The due time is measured on the uptime clock.
            this.handler.postAtTime(task2, task, SystemClock.uptimeMillis() + delay);
            return;
        }
        synchronized (this) {
            if (this.handler != null) {
                this.handler.postAtTime(task2, task, SystemClock.uptimeMillis() + delay);
                return;
            }
            if (this.pendingTasks == null) {
                this.pendingTasks = new ArrayList();
            }
            // Buffered wrapper; on replay its remaining delay is recomputed from runAt, so
            // buffering time is not added twice.
            this.pendingTasks.add(task2);
        }
    }

    @Override
    public void onShutdown() {
        onTaskDone();
    }

    /**
     * Cancels the task rather than posting it: removes its wrappers from delayedQueue and
     * pendingTasks and its handler messages. Does nothing if no delayed task has ever been posted,
     * because the whole body depends on delayedQueue.
     */
    @Override
    public void postAtFront(Runnable task) {
        if (this.delayedQueue != null) {
            try {
                // PriorityBlockingQueue's iterator walks a snapshot, so removing entries inside
                // the loop does not break the iteration.
                for (DelayedTask delayedTask : this.delayedQueue) {
                    if (delayedTask.task == task) {
                        this.delayedQueue.remove(delayedTask);
                        // pendingTasks holds the wrapper, not the raw task, so the wrapper is what
                        // gets removed there.
                        if (this.handler == null && this.pendingTasks != null) {
                            synchronized (this) {
                                this.pendingTasks.remove(delayedTask);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (this.handler != null) {
                this.handler.removeCallbacksAndMessages(task);
            } else {
                synchronized (this) {
                    if (this.handler != null) {
                        this.handler.removeCallbacksAndMessages(task);
                    } else if (this.pendingTasks == null) {
                        this.pendingTasks = new ArrayList();
                    }
                    // Removes a raw task buffered by postNow before the thread was ready.
                    if (this.pendingTasks != null) {
                        this.pendingTasks.remove(task);
                    }
                }
            }
        }
    }

    /**
     * Wraps a delayed task with its wall-clock due time; the ran flag makes the wrapped task run
     * at most once even if the wrapper was posted more than once.
     */
    public class DelayedTask implements Runnable {
        public String name;
        public long runAt;
        public Runnable task;
        public boolean ran = false;

        public DelayedTask(Runnable task, long delay, String name) {
            this.runAt = System.currentTimeMillis() + delay;
            this.task = task;
            this.name = name;
        }

        public String getName() {
            return this.name;
        }

        @Override
        public void run() {
            try {
                // Leaves the queue on run so that flushDelayed and postAtFront no longer see a
                // finished task.
                NamedThreadExecutor.this.delayedQueue.remove(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!this.ran) {
                this.ran = true;
                if (this.task != null) {
                    this.task.run();
                }
            }
        }
    }

    /**
     * Re-posts delayed tasks from their wall-clock due times, because the uptime clock used by
     * postAtTime stops during deep sleep and can leave tasks late. Due tasks are posted
     * immediately; for the rest, a task due 2000 ms from now is re-posted at uptime plus 2000.
     */
    public void flushDelayed() {
        while (true) {
            // Nothing to do before a delayed post exists or while the looper is not ready.
            if (this.delayedQueue == null || this.handler == null) {
                return;
            }
            DelayedTask queuedTask = this.delayedQueue.peek();
            if (queuedTask == null) {
                return;
            }
            // The queue is ordered, so the first task that is not yet due means every later one is
            // not due either.
            if (queuedTask.runAt > System.currentTimeMillis()) {
                break;
            }
            LwpLogger.logInfoFormat("(%s) task has correct to run (%d) now (%d)", queuedTask.getName(), Long.valueOf(queuedTask.runAt), Long.valueOf(System.currentTimeMillis()));
            // Polled out of the queue and its old handler message removed before the immediate
            // re-post, so it is not run twice.
            this.delayedQueue.poll();
            this.handler.removeCallbacksAndMessages(queuedTask.task);
            this.handler.postAtTime(queuedTask, queuedTask.task, SystemClock.uptimeMillis());
        }
        PriorityBlockingQueue<DelayedTask> queue = this.delayedQueue;
        // Iterates a snapshot array; each remaining task's old message is replaced by one timed
        // from runAt.
        for (DelayedTask queuedTask2 : queue.toArray(new DelayedTask[queue.size()])) {
            if (queuedTask2 != null) {
                this.handler.removeCallbacksAndMessages(queuedTask2.task);
                this.handler.postAtTime(queuedTask2, queuedTask2.task, SystemClock.uptimeMillis() + queuedTask2.runAt - System.currentTimeMillis());
            }
        }
    }

    /**
     * Synchronized so that only one replacement thread is started. Setting handler to null sends
     * posts into pendingTasks until the new looper is prepared.
     */
    public final synchronized void ensureThread(String name) {
        if (this.handlerThread == null || !this.handlerThread.isAlive()) {
            try {
                if (this.handlerThread != null) {
                    this.handlerThread.quitSafely();
                }
            } catch (Throwable ignored) {
            }
            this.handler = null;
            this.handlerThread = new HandlerThread(name) {
                @Override
                public void onLooperPrepared() {
                    super.onLooperPrepared();
                    // Runs on the new thread under the executor's lock, so no post can slip in
                    // between creating the handler and replaying the buffer.
                    synchronized (NamedThreadExecutor.this) {
                        if (NamedThreadExecutor.this.stopped) {
                            getLooper().quit();
                            return;
                        }
                        NamedThreadExecutor.this.handler = new Handler(getLooper());
                        if (NamedThreadExecutor.this.pendingTasks == null) {
                            return;
                        }
                        for (Runnable pending : NamedThreadExecutor.this.pendingTasks) {
                            if (pending instanceof DelayedTask) {
                                // Remaining delay is runAt minus the current time; a task already
                                // overdue gets a past time and runs as soon as possible.
                                NamedThreadExecutor.this.handler.postAtTime(pending, ((DelayedTask) pending).task, SystemClock.uptimeMillis() + ((DelayedTask) pending).runAt - System.currentTimeMillis());
                            } else {
                                NamedThreadExecutor.this.handler.post(pending);
                            }
                        }
                        // Cleared after replay so that a later thread does not run these tasks
                        // again.
                        NamedThreadExecutor.this.pendingTasks.clear();
                    }
                }
            };
            this.handlerThread.start();
        }
    }
}
