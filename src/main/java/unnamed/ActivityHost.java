/*
 * Holds one Activity in a field typed Object, so callers can test whether it is an Activity or a
 * FragmentActivity before casting it back. Only the Activity constructor stores a value; the
 * ContextWrapper constructor always throws.
 */
package unnamed;

import android.app.Activity;
import android.content.ContextWrapper;

import androidx.fragment.app.FragmentActivity;
import androidx.annotation.NonNull;

@ProtectedApi
public class ActivityHost {
    public final Object host;

    public ActivityHost(@NonNull Activity activity) {
        com.google.android.gms.common.internal.Preconditions.checkNotNull(activity, "Activity must not be null");
        host = activity;
    }

    @ProtectedApi
    public ActivityHost(@NonNull ContextWrapper contextWrapper) {
        throw new UnsupportedOperationException();
    }

    @NonNull
    public final Activity getActivity() {
        return (Activity) host;
    }

    @NonNull
    public final FragmentActivity getFragmentActivity() {
        // Throws ClassCastException unless isFragmentActivity() is true, so check that first.
        return (FragmentActivity) host;
    }

    public final boolean isActivity() {
        return host instanceof Activity;
    }

    public final boolean isFragmentActivity() {
        return host instanceof FragmentActivity;
    }
}
