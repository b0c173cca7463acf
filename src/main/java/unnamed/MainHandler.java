/*
 * Handler bound to the main looper, shared as one instance created on the first getInstance call
 * through the holder class's lazy initialization.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public class MainHandler extends Handler {

    public MainHandler(Looper looper) {
        super(looper);
    }

    public static class InstanceHolder {
        public static final MainHandler INSTANCE = new MainHandler(Looper.getMainLooper());
    }

    public static MainHandler getInstance() {
        return InstanceHolder.INSTANCE;
    }
}
