/*
 * Creates the main-looper Handler lazily by double-checked locking: the volatile field is read
 * once into a local, and only a null read takes the class lock, checks again and creates it.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/** The main-thread Handler the BLE code posts its delayed steps to. */
public final class HandlerProvider {
    private static volatile Handler handler;

    private HandlerProvider() {
    }

    public static Handler getHandler() {
        Handler h = handler;
        if (h == null) {
            synchronized (HandlerProvider.class) {
                if (handler == null) {
                    handler = new Handler(Looper.getMainLooper());
                }
                h = handler;
            }
        }
        return h;
    }

    public static Handler get() {
        return getHandler();
    }
}
