/*
 * Wraps a ResultCallback18 so that it is called only once, either by a real result through
 * onSuccess or onException, or by a timer on the main looper. The constructor posts the timer at
 * once, so the timeout counts from creation. The completed flag decides which path wins, and the
 * later one does nothing. On timeout, the mode chooses between onSuccess(null) and
 * onException(null, "timeout").
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.concurrent.atomic.AtomicBoolean;

public class TimeoutCallback<T> implements Callback5<T> {

  @Retention(RetentionPolicy.SOURCE)
  public @interface TimeoutMode {}

  public static final String TAG = "TimeoutCallback";

  /**
   * Set by whichever path finishes first. compareAndSet turns the race between the timer and a
   * late result into a single delivery.
   */
  public final AtomicBoolean completed = new AtomicBoolean(false);
  public final Handler handler = new Handler(Looper.getMainLooper());
  public final Runnable timeoutRunnable;
  public final ResultCallback18<T> callback;

  public static final int MODE_SUCCESS = 0;
  public static final int MODE_EXCEPTION = 1;

  public TimeoutCallback(ResultCallback18<T> callback) {
    // The default is a 200 ms timeout in success mode.
    this(200, callback);
  }

  public TimeoutCallback(long timeout, ResultCallback18<T> callback) {
    // In this mode, a timeout reports success with a null result.
    this(timeout, MODE_SUCCESS, callback);
  }

  public TimeoutCallback(long timeout, @TimeoutMode int mode, ResultCallback18<T> callback) {
    this.callback = callback;
    this.timeoutRunnable =
        new Runnable() {
          @Override
          public void run() {
            handler.removeCallbacks(this);
            if (completed.compareAndSet(false, true)) {
              TraceUploader.logCardPreload(TAG, "timeoutCallback timeout return");
              // A mode other than the two constants delivers nothing, but completed is already
              // set, so any later result is dropped as well.
              switch (mode) {
                case MODE_EXCEPTION:
                  TimeoutCallback.this.callback.onException(null, "timeout");
                  break;
                case MODE_SUCCESS:
                  TimeoutCallback.this.callback.onSuccess(null);
                  break;
              }
            }
          }
        };
    TraceUploader.logCardPreload(TAG, "timeoutCallback post delay:", timeout);
    handler.postDelayed(timeoutRunnable, timeout);
  }

  @Override
  public void onException(String module, String message) {
    // The timer is cancelled before the flag check. If the timeout has already fired, this result
    // is dropped.
    handler.removeCallbacks(timeoutRunnable);
    if (completed.compareAndSet(false, true)) {
      callback.onException(module, message);
    }
  }

  @Override
  public void onSuccess(T t) {
    handler.removeCallbacks(timeoutRunnable);
    if (completed.compareAndSet(false, true)) {
      TraceUploader.logCardPreload(TAG, "timeoutCallback normal success");
      callback.onSuccess(t);
    }
  }
}
