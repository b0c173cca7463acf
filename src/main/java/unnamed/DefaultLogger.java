package unnamed;

import android.util.Log;

/** The device module's logger: Android's log. */
public final class DefaultLogger implements TaggedLogger {
    public DefaultLogger(int marker) {
    }

    @Override
    public void info(String tag, String message) {
        Log.i(tag, message);
    }

    @Override
    public void error(String tag, String message, Throwable e) {
        Log.e(tag, message, e);
    }
}
