/*
 * Static helpers that wrap Callback and Callback2 listeners. They include null-tolerant notifiers,
 * a guard that lets only the first outcome through, a traced wrapper, and wrappers that deliver
 * outcomes on the main thread. runOnMainThread runs the work inline when the caller is already on
 * the main looper's thread and otherwise posts it to the shared mainHandler. The main-thread
 * wrappers therefore deliver synchronously when called from the main thread and asynchronously
 * when called from any other thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import org.webrtc.mozi.p2p.Callback;
import org.webrtc.mozi.p2p.Callback2;

public class CallbackUtils4 {
    /**
     * Created when the class loads and bound to the main looper; every off-main-thread delivery in
     * this class is posted through it.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void notifySuccess(Callback callback) {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public static void notifyFailure(Callback callback, int code, String message) {
        if (callback != null) {
            callback.onFailure(code, message);
        }
    }

    public static void runOnMainThread(Runnable runnable) {
        // Compares threads rather than loopers: on the main thread the runnable finishes before
        // this method returns, while elsewhere it is queued and runs later.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    public static Callback wrapOnce(final Callback callback) {
        return new Callback() {
            // Shared by both outcomes, so after one success or failure every later call on this
            // wrapper is dropped; e.g. onFailure(1, "x") after onSuccess() reaches nothing.
            public boolean notified = false;

            @Override
            public void onSuccess() {
                if (!notified) {
                    notified = true;
                    CallbackUtils4.notifySuccess(callback);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if (!notified) {
                    notified = true;
                    CallbackUtils4.notifyFailure(callback, code, message);
                }
            }
        };
    }

    public static Callback wrapWithTrace(long timeoutMs, String timeoutMessage, Callback callback) {
        return new TracedCallback(timeoutMs, timeoutMessage, callback);
    }

    /**
     * Moves both outcomes onto the main thread. A null callback silently swallows them.
     */
    public static Callback2 wrapCallback2OnMain(final Callback2 callback) {
        return new Callback2() {
            @Override
            public void onSuccess(String result) {
                CallbackUtils4.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onSuccess(result);
                        }
                    }
                });
            }

            @Override
            public void onFailure(int code, String message) {
                CallbackUtils4.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onFailure(code, message);
                        }
                    }
                });
            }
        };
    }

    public static Callback wrapCallbackOnMain(final Callback callback) {
        return new Callback() {
            @Override
            public void onSuccess() {
                // Unlike wrapCallback2OnMain, the null check happens inside notifySuccess and
                // notifyFailure when the runnable runs, with the same effect: a null callback
                // drops the outcome.
                CallbackUtils4.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        CallbackUtils4.notifySuccess(callback);
                    }
                });
            }

            @Override
            public void onFailure(final int code, final String message) {
                CallbackUtils4.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        CallbackUtils4.notifyFailure(callback, code, message);
                    }
                });
            }
        };
    }
}
