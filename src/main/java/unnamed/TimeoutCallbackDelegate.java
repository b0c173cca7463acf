package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Delivers at most one result to the wrapped callback: success, exception, or a timeout. The
 * completed flag picks the first one. Later results are only logged, and their values are dropped.
 */
public class TimeoutCallbackDelegate<T> implements Callback5<T>, Runnable {
    public static final String TAG = "TimeOutDelegate";
    public static final long DEFAULT_TIMEOUT_MS = 10000L;
    public Callback5<T> delegate;
    public final String requestKey;
    public final int requestCode;
    public final AtomicBoolean completed;

    public TimeoutCallbackDelegate(final String requestKey, final int requestCode, final Callback5<T> origin) {
        this(requestKey, requestCode, origin, 10000L);
    }

    public TimeoutCallbackDelegate(final String requestKey, final int requestCode, final Callback5<T> origin, final long timeout) {
        this.completed = new AtomicBoolean(false);
        this.delegate = origin;
        this.requestKey = requestKey;
        this.requestCode = requestCode;
        // The timer starts here on the main handler, not when the request is sent.
        HandlerProvider.getHandler().postDelayed((Runnable)this, timeout);
    }

    @Override
    public void onSuccess(final T t) {
        if (this.completed.compareAndSet(false, true)) {
            HandlerProvider.getHandler().removeCallbacks((Runnable)this);
            if (this.delegate != null) {
                this.delegate.onSuccess(t);
                // The reference is cleared after delivery so the wrapped callback is not retained.
                this.delegate = null;
            }
        }
        else {
            TraceHelper.appendAndLog(new StringBuilder("success: ").append(this.requestKey).append("-"), this.requestCode, "TimeOutDelegate");
        }
    }

    @Override
    public void run() {
        if (this.completed.compareAndSet(false, true)) {
            HandlerProvider.getHandler().removeCallbacks((Runnable)this);
            TraceHelper.appendAndLog(new StringBuilder("timeout callback: ").append(this.requestKey).append("-"), this.requestCode, "TimeOutDelegate");
            if (this.delegate != null) {
                // A timeout is reported as exception code "1102" with the message "<requestKey>
                // timeout".
                this.delegate.onException("1102", this.requestKey + " timeout");
                this.delegate = null;
            }
        }
    }

    @Override
    public void onException(final String s, final String str) {
        if (this.completed.compareAndSet(false, true)) {
            HandlerProvider.getHandler().removeCallbacks((Runnable)this);
            if (this.delegate != null) {
                this.delegate.onException(s, str);
                this.delegate = null;
            }
        }
        else {
            TraceHelper.appendAndLog(new StringBuilder("exception: ").append(this.requestKey).append("-"), this.requestCode, "TimeOutDelegate");
        }
    }
}
