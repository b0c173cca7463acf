package unnamed;

import android.os.Handler;
import android.os.Looper;
import kotlin.jvm.functions.Function0;

/** Runs retries on the main thread after their delay. */
public final class DefaultRetryScheduler implements RetryScheduler {
    public static final DefaultRetryScheduler INSTANCE = new DefaultRetryScheduler();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private DefaultRetryScheduler() {
    }

    @Override
    public void schedule(long delayMs, Function0<?> action) {
        handler.postDelayed(action::invoke, delayMs);
    }
}
