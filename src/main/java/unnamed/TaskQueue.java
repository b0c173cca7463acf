package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayDeque;

/**
 * Runs queued tasks one after another on the main thread, in the order given (
 * MicControlImpl's delayed mic changes). A task still waiting can be dropped by name or all at once.
 */
public class TaskQueue {
    private final ArrayDeque<AbstractTask> pending = new ArrayDeque<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean scheduled;

    public synchronized void enqueue(AbstractTask task) {
        pending.add(task);
        if (!scheduled) {
            scheduled = true;
            handler.post(this::drain);
        }
    }

    public synchronized void cancel(String name) {
        pending.removeIf(task -> task.name.equals(name));
    }

    public synchronized void clear() {
        pending.clear();
    }

    private void drain() {
        while (true) {
            AbstractTask task;
            synchronized (this) {
                task = pending.poll();
                if (task == null) {
                    scheduled = false;
                    return;
                }
            }
            task.run();
        }
    }
}
