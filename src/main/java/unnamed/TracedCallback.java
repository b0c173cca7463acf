package unnamed;

import android.os.Handler;
import android.os.Looper;

import org.webrtc.mozi.p2p.Callback;

/**
 * A P2P signalling callback with a deadline: the first of success, failure or the
 * timeout reaches the wrapped callback, once; the timeout fails it with the given message.
 */
public class TracedCallback implements Callback {
    /** The failure code a callback gets when its deadline passes first. */
    public static final int TIMEOUT = -1;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String timeoutMessage;
    private final Runnable timeout;
    private Callback callback;

    public TracedCallback(long timeoutMs, String timeoutMessage, Callback callback) {
        this.timeoutMessage = timeoutMessage;
        this.callback = callback;
        this.timeout = () -> {
            Callback pending = take();
            if (pending != null) {
                pending.onFailure(TIMEOUT, this.timeoutMessage);
            }
        };
        MAIN.postDelayed(timeout, timeoutMs);
    }

    private synchronized Callback take() {
        Callback pending = callback;
        callback = null;
        return pending;
    }

    @Override
    public void onSuccess() {
        MAIN.removeCallbacks(timeout);
        Callback pending = take();
        if (pending != null) {
            pending.onSuccess();
        }
    }

    @Override
    public void onFailure(int code, String message) {
        MAIN.removeCallbacks(timeout);
        Callback pending = take();
        if (pending != null) {
            pending.onFailure(code, message);
        }
    }
}
