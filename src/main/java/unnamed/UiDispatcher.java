package unnamed;

import android.app.Activity;

@ProtectedApi
public abstract class UiDispatcher {
    @ke8
    @ProtectedApi
    public abstract UiDispatcher post(@ke8 Runnable action);

    @ke8
    @ProtectedApi
    public static final UiDispatcher from(@ke8 Activity activity) {
        // Each call wraps the activity anew in its own dispatcher. Dispatchers are not cached.
        return new WeakActivityDispatcher(ActivityRefs.wrap(activity));
    }
}
