/*
 * Builds threads for the resource monitor, wrapping each task so that the running thread first
 * lowers its own priority to Android's background level and then runs the task.
 */
package unnamed;

import android.os.Process;

import java.util.concurrent.ThreadFactory;
import androidx.annotation.NonNull;

public class ActiveThreadFactory implements ThreadFactory {

    @Override
    public Thread newThread(@NonNull Runnable r) {
        return new Thread(new ActiveThreadFactory.PriorityRunnable(r), "glide-active-resources");
    }

    public static class PriorityRunnable implements Runnable {
        private final Runnable runnable;

        public PriorityRunnable(Runnable runnable) {
            this.runnable = runnable;
        }

        @Override
        public void run() {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            this.runnable.run();
        }
    }
}
