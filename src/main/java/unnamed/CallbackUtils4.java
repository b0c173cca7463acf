package unnamed;

import android.os.Handler;
import android.os.Looper;

import org.webrtc.mozi.p2p.Callback;
import org.webrtc.mozi.p2p.Callback2;

public class CallbackUtils4 {
    /**
     * Bound to the main looper when the class loads, so runnables posted from any thread run on
     * the main thread.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * A null callback makes this a no-op, and the same holds for notifyFailure.
     */
    public static void notifySuccess(Callback callback2) {
        if (callback2 != null) {
            callback2.onSuccess();
        }
    }

    public static void notifyFailure(Callback callback2, int i, String str) {
        if (callback2 != null) {
            callback2.onFailure(i, str);
        }
    }

    /**
     * On the main thread the runnable runs inline, before this returns. From other threads it is
     * queued and runs later.
     */
    public static void runOnMainThread(Runnable runnable) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    /**
     * Only the first outcome is forwarded, whether success or failure. Every later onSuccess or
     * onFailure call is dropped.
     */
    public static Callback wrapOnce(final Callback callback2) {
        return new Callback() {
            public boolean notified = false;

            @Override
            public void onSuccess() {
                if (!notified) {
                    notified = true;
                    CallbackUtils4.notifySuccess(callback2);
                }
            }

            @Override
            public void onFailure(int i, String str) {
                if (!notified) {
                    notified = true;
                    CallbackUtils4.notifyFailure(callback2, i, str);
                }
            }
        };
    }

    public static Callback wrapWithTrace(long j, String str, Callback callback2) {
        return new TracedCallback(j, str, callback2);
    }

    /**
     * Moves both outcomes onto the main thread. A null callback2 silently swallows them.
     */
    public static Callback2 wrapCallback2OnMain(final Callback2 callback2) {
        return new Callback2() {
            @Override
            public void onSuccess(String str) {
                CallbackUtils4.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback2 != null) {
                            callback2.onSuccess(str);
                        }
                    }
                });
            }

            @Override
            public void onFailure(int i, String str) {
                CallbackUtils4.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback2 != null) {
                            callback2.onFailure(i, str);
                        }
                    }
                });
            }
        };
    }

    /**
     * Same as above for Callback. Null handling is delegated to notifySuccess and notifyFailure.
     */
    public static Callback wrapCallbackOnMain(final Callback callback2) {
        return new Callback() {
            @Override
            public void onSuccess() {
                CallbackUtils4.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        CallbackUtils4.notifySuccess(callback2);
                    }
                });
            }

            @Override
            public void onFailure(final int i, final String str) {
                CallbackUtils4.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        CallbackUtils4.notifyFailure(callback2, i, str);
                    }
                });
            }
        };
    }
}
