package unnamed;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

/** The FragmentActivity a context (a web view's, possibly wrapped) belongs to, or null. */
public final class ContextExtension {
    private ContextExtension() {
    }

    public static FragmentActivity findFragmentActivity(Context context) {
        android.app.Activity activity = UtilPluginHelpers.findActivity(context);
        return activity instanceof FragmentActivity ? (FragmentActivity) activity : null;
    }
}
