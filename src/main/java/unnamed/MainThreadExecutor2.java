/*
 * An Executor that runs each command on the Android main thread by posting it to a handler bound
 * to the main looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import androidx.annotation.NonNull;

/**
 * Post on the Main Thread.
 */
public final class MainThreadExecutor2 implements Executor {
	public final Handler handler = new MainThreadHandler(Looper.getMainLooper());

	@Override
	public void execute(@NonNull Runnable command) {
		// Queues the command and returns at once, so the command never runs inline.
		handler.post(command);
	}
}
