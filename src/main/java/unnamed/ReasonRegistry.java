/*
 * Keeps one process-wide set of activities that add and remove themselves; the single shared
 * instance is the only one made.
 */
package unnamed;

import android.app.Activity;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/** The activities that show a permission reason view now (PermissionReasonManager). */
public final class ReasonRegistry {
    private static final ReasonRegistry INSTANCE = new ReasonRegistry();

    /**
     * Weak keys let a collected activity drop out even without unregister; code that iterates the
     * set must hold its lock.
     */
    public final Set<Activity> activities = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<Activity, Boolean>()));

    public static ReasonRegistry getInstance() {
        return INSTANCE;
    }

    public void register(Activity activity) {
        activities.add(activity);
    }

    public void unregister(Activity activity) {
        activities.remove(activity);
    }
}
