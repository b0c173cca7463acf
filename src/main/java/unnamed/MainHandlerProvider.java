package unnamed;

import android.os.Handler;

/**
 * The main thread's handler for the IPC layer.
 */
public final class MainHandlerProvider {
    private MainHandlerProvider() {
    }

    public static Handler get() {
        return MainThreadHandler.getInstance();
    }
}
