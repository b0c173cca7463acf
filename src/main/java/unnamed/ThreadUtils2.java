/*
 * Static helpers for Android threading: a main-thread Handler, a single-thread executor that shuts
 * its thread down when idle, and an Executor that posts work to a Handler.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import androidx.annotation.NonNull;

/**
 * java线程的Utils类
 */
public class ThreadUtils2 {
    /**
     * Seconds the single worker waits idle before exiting; the next task starts a new thread.
     */
    public static final int KEEP_ALIVE_SECONDS = 15;

    /**
     * 获取Java主线程的Handler
     *
     * @return 主线程的Handler
     */
    public static Handler mainThreadHandler() {
        Handler handler;
        // On API 28 and later, the handler is asynchronous, so its messages are not held back by
        // synchronization barriers.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            handler = Api28.createAsyncHandler(Looper.getMainLooper());
        } else {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    /**
     * 获得一个单线程的线程池
     *
     * @param threadName 线程名
     * @return 单线程线程池
     */
    public static ThreadPoolExecutor createSingleThreadExecutor(@NonNull String threadName) {

        // Every thread this pool creates gets the given name and maximum priority.
        ThreadFactory threadFactory = r -> {
            Thread thread = new Thread(r, threadName);
            thread.setPriority(Thread.MAX_PRIORITY);
            return thread;
        };

        // With zero core threads, at most one thread and an unbounded queue, tasks run one at a
        // time in submission order and pile up in the queue, never rejected.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(
                0,
                1,
                KEEP_ALIVE_SECONDS,
                TimeUnit.SECONDS,
                new LinkedBlockingDeque<Runnable>(),
                threadFactory);
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    /**
     * 获取Handler的Executor
     *
     * @param handler Handler
     * @return Handler的Executor
     */
    @Deprecated
    public static @NonNull Executor handlerExecutor(@NonNull Handler handler) {
        // Each task is posted to the handler, and the boolean result of post is discarded.
        return handler::post;
    }

    @androidx.annotation.RequiresApi(28)
    public static class Api28 {
        @androidx.annotation.DoNotInline
        public static Handler createAsyncHandler(Looper looper) {
            return Handler.createAsync(looper);
        }
    }
}
