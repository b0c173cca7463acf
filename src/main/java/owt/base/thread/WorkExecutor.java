package owt.base.thread;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One named work thread of the SDK: the conference client's state is only touched on
 * it. execute runs the task at once when called on the work thread and queues it otherwise; post
 * always queues it, behind what is already waiting.
 */
public class WorkExecutor implements Executor {
    private final ExecutorService executor;
    private volatile Thread thread;

    public WorkExecutor(String name) {
        this.executor = Executors.newSingleThreadExecutor(runnable -> {
            Thread t = new Thread(runnable, name);
            t.setDaemon(true);
            thread = t;
            return t;
        });
    }

    public boolean isWorkThread() {
        return Thread.currentThread() == thread;
    }

    @Override
    public void execute(Runnable task) {
        if (isWorkThread()) {
            task.run();
        } else {
            post(task);
        }
    }

    public void post(Runnable task) {
        if (!executor.isShutdown()) {
            executor.execute(task);
        }
    }
}
