package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Hands tasks to the main thread's queue: a task posted here never runs inline, even
 * when it is posted from the main thread.
 */
public final class TaskPoster {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private TaskPoster() {
    }

    public static void post(Runnable task) {
        MAIN.post(task);
    }
}
