package unnamed;

import android.os.Handler;
import android.os.Looper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

/** The scheduler of DialogFactoryResult on the main looper. */
public final class DefaultDialogFactory implements DialogFactoryResult {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable pending;

    @Override
    public synchronized void schedule(long delayMs, @NotNull Function0<Unit> task) {
        cancel();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                synchronized (DefaultDialogFactory.this) {
                    if (pending != this) {
                        return;
                    }
                    pending = null;
                }
                task.invoke();
            }
        };
        pending = runnable;
        handler.postDelayed(runnable, delayMs);
    }

    @Override
    public synchronized void cancel() {
        if (pending != null) {
            handler.removeCallbacks(pending);
            pending = null;
        }
    }
}
