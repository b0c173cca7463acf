/*
 * Shows a permission-rationale dialog for an activity or fragment and attaches a callback to it.
 * Entry points first check that the host activity is alive, the OnUiThread variants move to the
 * main thread, and the show methods pick the AndroidX or platform fragment manager by host type.
 * Each dialog is tagged with a hash of the permission array, so a repeat request for the same
 * permissions reuses the shown fragment and only swaps its callback.
 */
package unnamed;

import android.app.Activity;
import android.app.FragmentManager;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.Arrays;
import androidx.annotation.NonNull;

public class PermissionRationUtils {
    public static final String TAG = "PermissionRationUtils";

    /**
     * Runs on the calling thread, without the main-thread hop that requestFragmentOnUiThread adds.
     */
    public static void requestForFragment(Fragment fragment, String[] permissions, PermissionRationCallback listener) {
        showFragmentDialog(fragment, permissions, listener);
    }

    public static void requestForActivity(Activity activity, String[] permissions, PermissionRationCallback listener) {
        showActivityDialog(activity, permissions, listener);
    }

    /**
     * Checked here and again in showActivityDialog, because a posted runnable may run after the
     * activity has gone.
     */
    public static void requestOnUiThread(@NonNull Activity activity, String[] permissions, PermissionRationCallback listener) {
        if (!AndroidUtils.isActivityAlive(activity)) {
            return;
        }
        dispatchActivityDialog(activity, permissions, listener);
    }

    public static void requestFragmentOnUiThread(Fragment fragment, String[] permissions, PermissionRationCallback listener) {
        // The null check also protects the getActivity call inside dispatchFragmentDialog.
        if (fragment == null || !AndroidUtils.isActivityAlive(fragment.getActivity())) {
            return;
        }
        dispatchFragmentDialog(fragment, permissions, listener);
    }

    public static void showActivityDialog(Activity activity, String[] permissions, PermissionRationCallback listener) {
        if (!AndroidUtils.isActivityAlive(activity)) {
            return;
        }
        // FragmentActivity hosts use the AndroidX manager and PermissionRationDialogFragment;
        // other activities use the platform manager and PermissionRationDialog.
        if (activity instanceof FragmentActivity) {
            showDialogInternal(((FragmentActivity) activity).getSupportFragmentManager(), permissions, listener);
        } else {
            showPlatformDialogInternal(activity.getFragmentManager(), permissions, listener);
        }
    }

    public static void showPlatformDialogInternal(FragmentManager fragmentManager, String[] permissions, PermissionRationCallback listener) {
        try {
            // The same permissions in the same order give the same tag, so the lookup below finds
            // the dialog from an earlier request.
            String tag = "PermissionRationUtils_" + Arrays.hashCode(permissions);
            Bundle args = new Bundle();
            args.putStringArray("permissions", permissions);
            // A fragment of another type under this tag throws ClassCastException, which the catch
            // logs.
            PermissionRationDialog fragment = (PermissionRationDialog) fragmentManager.findFragmentByTag(tag);
            if (fragment == null) {
                fragment = new PermissionRationDialog();
                fragment.setArguments(args);
            }
            // executePendingTransactions commits the show at once, so a request right after finds
            // the dialog by tag.
            if (!fragment.isAdded()) {
                fragment.show(fragmentManager, tag);
                fragmentManager.executePendingTransactions();
            }
            // Set on every call, so a reused dialog reports to the latest listener.
            fragment.setCallback(listener);
        } catch (Throwable t) {
            // Any failure, such as show throwing after the host saved its state, is only logged
            // and the callback is not set.
            Log2.log("PermissionRationUtils showDialogInternal error=" + t.getMessage());
        }
    }

    public static void showFragmentDialog(Fragment fragment, String[] permissions, PermissionRationCallback listener) {
        if (fragment != null && AndroidUtils.isActivityAlive(fragment.getActivity())) {
            // The child manager makes the dialog belong to the fragment rather than its activity.
            showDialogInternal(fragment.getChildFragmentManager(), permissions, listener);
        }
    }

    public static void showDialogInternal(androidx.fragment.app.FragmentManager fragmentManager, String[] permissions, PermissionRationCallback listener) {
        try {
            String tag = "PermissionRationUtils_" + Arrays.hashCode(permissions);
            Bundle args = new Bundle();
            args.putStringArray("permissions", permissions);
            PermissionRationDialogFragment fragment = (PermissionRationDialogFragment) fragmentManager.findFragmentByTag(tag);
            if (fragment == null) {
                fragment = new PermissionRationDialogFragment();
                fragment.setArguments(args);
            }
            if (!fragment.isAdded()) {
                fragment.show(fragmentManager, tag);
                fragmentManager.executePendingTransactions();
            }
            fragment.setCallback(listener);
        } catch (Throwable t) {
            Log2.log("PermissionRationUtils showDialogInternal error=" + t.getMessage());
        }
    }

    public static void dispatchActivityDialog(final Activity activity, final String[] permissions, final PermissionRationCallback listener) {
        // On the main thread the dialog is shown synchronously; otherwise it is posted to the
        // activity's UI thread.
        if (AndroidUtils.isMainThread()) {
            showActivityDialog(activity, permissions, listener);
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PermissionRationUtils.showActivityDialog(activity, permissions, listener);
                }
            });
        }
    }

    public static void dispatchFragmentDialog(final Fragment fragment, final String[] permissions, final PermissionRationCallback listener) {
        if (AndroidUtils.isMainThread()) {
            showFragmentDialog(fragment, permissions, listener);
        } else {
            fragment.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PermissionRationUtils.showFragmentDialog(fragment, permissions, listener);
                }
            });
        }
    }
}
