package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * The conference SDK's thread helpers: posting to the main thread, running there now when the
 * caller is already on it, and one background thread for work that must leave the main thread.
 */
public final class MainThread {
    private static volatile Handler mainHandler;
    private static volatile HandlerThread workerThread;
    private static volatile Handler workerHandler;

    private MainThread() {
    }

    public static Handler getHandler() {
        if (mainHandler == null) {
            synchronized (MainThread.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return mainHandler;
    }

    public static Handler getMainHandler() {
        return getHandler();
    }

    public static Handler handler() {
        return getHandler();
    }

    /** The background thread (started on first use). */
    public static HandlerThread getThread() {
        if (workerThread == null) {
            synchronized (MainThread.class) {
                if (workerThread == null) {
                    HandlerThread thread = new HandlerThread("mozi-worker");
                    thread.start();
                    workerHandler = new Handler(thread.getLooper());
                    workerThread = thread;
                }
            }
        }
        return workerThread;
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void post(Runnable runnable) {
        getHandler().post(runnable);
    }

    public static void postAsync(Runnable runnable) {
        getHandler().post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        getHandler().postDelayed(runnable, delayMillis);
    }

    public static void schedule(Runnable runnable, long delayMillis) {
        getHandler().postDelayed(runnable, delayMillis);
    }

    /** Runs at once on the main thread, or posts there from another thread. */
    public static void runNow(Runnable runnable) {
        if (isMainThread()) {
            runnable.run();
        } else {
            post(runnable);
        }
    }

    public static void runOnUiThread(Runnable runnable) {
        runNow(runnable);
    }

    /** Runs on the background thread. */
    public static void runAsync(Runnable runnable) {
        getThread();
        workerHandler.post(runnable);
    }
}
