/*
 * Runs each task by posting it to a Handler built on the given Looper, so tasks run on that
 * Looper's thread rather than on the caller's thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import androidx.annotation.NonNull;

@ProtectedApi
public class MainThreadExecutor implements Executor {
    public final Handler handler;

    @ProtectedApi
    public MainThreadExecutor(@NonNull Looper looper) {
        this.handler = new LooperHandler(looper);
    }

    @Override
    public final void execute(@NonNull Runnable runnable) {
        this.handler.post(runnable);
    }
}
