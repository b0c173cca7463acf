/*
 * Abstract runner of posted actions; from builds one for an Activity by wrapping it in
 * ActivityHost and then WeakActivityDispatcher.
 */
package unnamed;

import android.app.Activity;
import androidx.annotation.NonNull;

@ProtectedApi
public abstract class UiDispatcher {
    @NonNull
    @ProtectedApi
    public abstract UiDispatcher post(@NonNull Runnable action);

    @NonNull
    @ProtectedApi
    public static final UiDispatcher from(@NonNull Activity activity) {
        return new WeakActivityDispatcher(new ActivityHost(activity));
    }
}
