/*
 * Finds the FragmentActivity behind a Context by peeling off ContextWrapper layers through
 * getBaseContext; findFragmentActivity only forwards to unwrapFragmentActivity.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.fragment.app.FragmentActivity;

public final class FragmentActivityKt {
    public static final FragmentActivity findFragmentActivity(final Context context) {
        return unwrapFragmentActivity(context);
    }

    public static final FragmentActivity unwrapFragmentActivity(Context context) {
        while(context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) {
                return (FragmentActivity)context;
            }

            Context baseContext = ((ContextWrapper)context).getBaseContext();
            // A wrapper whose base is itself would loop forever, so the search stops with null.
            if (baseContext == context) {
                return null;
            }
            context = baseContext;
        }

        // Reached when the chain ends at a base that is not a wrapper or is null; a null context
        // also lands here and gives null.
        return context instanceof FragmentActivity ? (FragmentActivity)context : null;
    }
}
