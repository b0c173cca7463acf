package unnamed;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import androidx.annotation.NonNull;

public class TaskBatch {
    public final List<NamedItem> tasks;
    // Reference count; the callback runs when release brings it to zero. Use retain and release instead of accessing this field directly.
    @NonNull
    public final AtomicInteger pendingCount;
    @NonNull
    public final Callback3 callback;


    public TaskBatch(List<NamedItem> tasks, @NonNull Callback3 callback) {
        this.tasks = tasks;
        // Starts at one, so the creator's own release is needed before the callback can run.
        this.pendingCount = new AtomicInteger(1);
        this.callback = callback;
    }

    public TaskBatch(List<NamedItem> tasks, int count, @NonNull Callback3 callback) {
        this.tasks = tasks;
        this.pendingCount = new AtomicInteger(count);
        this.callback = callback;
    }

    public List<NamedItem> getTasks(){
        return tasks;
    }

    // Check if any task in the list is not done yet.
    public boolean hasPendingTasks() {
        for (NamedItem t : tasks) {
            if (!t.isDone()) {
                return true;
            }
        }
        return false;
    }

    public boolean allTasksDone() {
        return !hasPendingTasks();
    }

    public void release() {
        // Only the call that takes the count from one to zero runs the callback. Further releases
        // drive it negative, and the callback does not run again.
        if (this.pendingCount.decrementAndGet() == 0) {
            this.callback.onComplete(this);
        }
    }

    public void retain() {
        this.pendingCount.incrementAndGet();
    }

    public void finish() {
        // Runs the callback immediately, whatever the count. A later release then goes to -1 and
        // does not call it a second time.
        this.pendingCount.set(0);
        callback.onComplete(this);
    }

    public interface Callback3 {
        void onComplete(TaskBatch batch);
    }
}
