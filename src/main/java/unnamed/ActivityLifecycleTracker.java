/*
 * Fans Android activity lifecycle events out to three listener lists held by one shared instance.
 * Listeners are added per kind and stored once each, but nothing reaches them until register is
 * called with the Application. register installs a callback that walks the matching list on every
 * pause, resume or destroy. Pause and resume are also handed to Tracer before the listeners run,
 * while create, start, stop and save-state events are ignored.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;

public class ActivityLifecycleTracker {
    /**
     * Process-wide instance returned by getInstance; the field is public and not final, so code
     * that reassigns it changes what later getInstance calls return.
     */
    public static ActivityLifecycleTracker INSTANCE = new ActivityLifecycleTracker();
    /**
     * Plain ArrayLists read directly during dispatch; each listener is called once per event, in
     * the order it was added.
     */
    public ArrayList<OnActivityResumedListener> resumedListeners = new ArrayList<>();
    public ArrayList<OnActivityPausedListener> pausedListeners = new ArrayList<>();
    public ArrayList<OnActivityDestroyedListener> destroyedListeners = new ArrayList<>();

    public static ActivityLifecycleTracker getInstance() {
        return INSTANCE;
    }

    public void addDestroyedListener(final OnActivityDestroyedListener listener) {
        // Duplicates are found with contains, that is with equals, so adding an equal listener
        // again changes nothing and it still fires once per event.
        if (!this.destroyedListeners.contains(listener)) {
            this.destroyedListeners.add(listener);
        }
    }

    public void addPausedListener(final OnActivityPausedListener listener) {
        if (!this.pausedListeners.contains(listener)) {
            this.pausedListeners.add(listener);
        }
    }

    public void addResumedListener(final OnActivityResumedListener listener) {
        if (!this.resumedListeners.contains(listener)) {
            this.resumedListeners.add(listener);
        }
    }

    /**
     * Each call installs a new callback on the Application, so calling this twice makes every
     * listener fire twice per event.
     */
    public void register(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                for (OnActivityDestroyedListener onActivityDestroyedListener : destroyedListeners) {
                    onActivityDestroyedListener.onActivityDestroyed(activity);
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                // The trace call runs before any listener, so the event is traced even if a
                // listener later throws.
                Tracer.trace((Object) null, "activity", activity);
                for (OnActivityPausedListener onActivityPausedListener : pausedListeners) {
                    onActivityPausedListener.onActivityPaused(activity);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                Tracer.trace((Object) null, "activity", activity);
                for (OnActivityResumedListener onActivityResumedListener : resumedListeners) {
                    onActivityResumedListener.onActivityResumed(activity);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }
        });
    }

    public interface OnActivityDestroyedListener {
        void onActivityDestroyed(Activity act);
    }

    public interface OnActivityPausedListener {
        void onActivityPaused(Activity act);
    }

    public interface OnActivityResumedListener {
        void onActivityResumed(Activity act);
    }
}
