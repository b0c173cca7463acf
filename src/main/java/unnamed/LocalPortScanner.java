/*
 * Keeps one shared instance, created when the class loads, along with a port range of 5900 to
 * 5999, a thread field and a listener type for activity resume and pause events.
 */
package unnamed;

import android.app.Activity;

public class LocalPortScanner {
    public static LocalPortScanner instance = new LocalPortScanner();
    public Thread thread = null;

    public final int minPort = 5900;
    public final int maxPort = 5999;

    /**
     * An inner rather than static class, so each listener belongs to a LocalPortScanner instance.
     */
    public class ActivityLifecycleListener implements ActivityLifecycleTracker.OnActivityResumedListener,
            ActivityLifecycleTracker.OnActivityPausedListener {

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }
    }

    public static LocalPortScanner getInstance() {
        return instance;
    }

    public void start() {
    }

    public void stop() {
    }

    public void reset() {
    }
}
