/*
 * Bound reference to Fragment.requireContext that gives the camera picker the fragment's current
 * context on each call.
 */
package unnamed;

import android.content.Context;

import androidx.fragment.app.Fragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import androidx.annotation.NonNull;

public final class FragmentContextProvider extends FunctionReference implements Function0 {
    public FragmentContextProvider(Object receiver) {
        super(0, receiver, Fragment.class, "requireContext", "requireContext()Landroid/content/Context;", 0);
    }

    @Override
    @NonNull
    public final Context invoke() {
        // requireContext throws IllegalStateException while the fragment is not attached, so calls
        // must happen while it is.
        return ((Fragment) this.receiver).requireContext();
    }
}
