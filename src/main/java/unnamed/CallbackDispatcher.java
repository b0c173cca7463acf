package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.doraemon.androidutils.HandlerUtils;

public class CallbackDispatcher {

    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public static <T> void postSuccess(final ResultCallback18<T> callback, final T result) {
        if (callback != null) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(result);
                }
            });
        }
    }

    public static <T> void postSuccessOrRun(final ResultCallback18<T> callback, final T result, boolean runInMainThread) {
        if (callback != null) {
            if (runInMainThread) {
                callback.onSuccess(result);
            } else {
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(result);
                    }
                });
            }
        }
    }

    public static void postError(final ResultCallback18<?> callback, final String errorCode, final String errorMessage) {
        if (callback != null) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    callback.onException(errorCode, errorMessage);
                }
            });
        }
    }

    public static void postErrorOrRun(final ResultCallback18<?> callback, final String errorCode,
                                      final String errorMsg, boolean runInMainThread) {
        if (callback != null) {
            if (runInMainThread) {
                callback.onException(errorCode, errorMsg);
            } else {
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        callback.onException(errorCode, errorMsg);
                    }
                });
            }
        }
    }

    public static <T> void postResultOrRun(final ResultCallback18<T> callback, final T result,
                                           final int errorCode, boolean runInMainThread) {
        if (callback != null) {
            if (runInMainThread) {
                callback.onResult(result, errorCode);
            } else {
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(result, errorCode);
                    }
                });
            }
        }
    }

    /**
     * run runnable on main thread
     *
     * @param r the runnable be executed.
     */
    public static void runOnMain(Runnable r) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            r.run();
        } else {
            MAIN_HANDLER.post(r);
        }
    }

    public static void runOnMainFront(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        if (HandlerUtils.isMainThread()) {
            runnable.run();
        }
        else {
            MAIN_HANDLER.postAtFrontOfQueue(runnable);
        }
    }

}
