/*
 * ActionCallback with a deadline. When the timeout is positive, the constructor posts this object
 * to the main handler. Whichever of onSuccess, onFailure or run first takes the monitor while
 * completed is false delivers its outcome and sets completed, so later arrivals do nothing.
 * onSuccess and onFailure also cancel the pending timeout. A timeout ends in handleFailure with
 * error code 10408, run on the main thread or through callbackExecutor if one was given.
 */
package unnamed;

import java.util.concurrent.Executor;

import owt.base.ActionCallback;
import owt.base.OwtError;
import owt.base.thread.ThreadHelper;

public abstract class TimeoutActionCallback<T> implements ActionCallback<T>, Runnable {
    public static final int TIMEOUT_ERROR_CODE = 10408;
    public Executor callbackExecutor;
    public boolean completed;
    
    /**
     * The timeout is in milliseconds, as postDelayed expects; zero or less means no deadline.
     */
    public TimeoutActionCallback(long timeout) {
        this(timeout, null);
    }
    
    public abstract void handleFailure(OwtError error);
    
    public abstract void handleSuccess(T result);
    
    public TimeoutActionCallback(long timeout, Executor callbackExecutor) {
        // Without a deadline the executor is not stored, so callbackExecutor stays null.
        if (timeout > 0L) {
            this.callbackExecutor = callbackExecutor;
            ThreadHelper.getMainHandler().postDelayed((Runnable)this, timeout);
        }
    }
    
    @Override
    public void onFailure(final OwtError e) {
        synchronized (this) {
            if (!this.completed) {
                this.handleFailure(e);
                this.completed = true;
            }
            // Runs even when already completed, so a late success or failure still clears a
            // pending timeout.
            ThreadHelper.getMainHandler().removeCallbacks((Runnable)this);
        }
    }
    
    @Override
    public void onSuccess(final T result) {
        synchronized (this) {
            if (!this.completed) {
                this.handleSuccess(result);
                this.completed = true;
            }
            ThreadHelper.getMainHandler().removeCallbacks((Runnable)this);
        }
    }
    
    @Override
    public void run() {
        synchronized (this) {
            if (this.completed) {
                return;
            }
            // Set before dispatch, so a success or failure that arrives while the executor task is
            // still pending is ignored.
            this.completed = true;
            if (this.callbackExecutor == null) {
                this.handleFailure(new OwtError(10408, "action time out"));
            } else {
                this.callbackExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        TimeoutActionCallback.this.handleFailure(new OwtError(10408, "action time out"));
                    }
                });
            }
        }
    }
}
