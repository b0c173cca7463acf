/*
 * Turns the outcome of a permission request into one of three calls on PermissionCallback2 and
 * records a matching event. Both result entry points classify the same way: all granted gives
 * onGranted; otherwise, when PermissionStateChecker says no rationale should be shown, the result
 * is onNeverAsk, and in every other case onDenied. Events are reported against the fragment when
 * one was given, otherwise against the activity. The hook's onAfter runs last on every branch.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

public final class PermissionResultCallback implements ActivityResultHandler {
    /**
     * Used for the grant and rationale checks even when a fragment is set.
     */
    public final Activity activity;
    public final PermissionCallback2 callback;
    public final Fragment fragment;
    /**
     * Optional; may be null.
     */
    public final PermissionHook listener;

    public PermissionResultCallback(Activity activity, PermissionCallback2 permissionCallback, Fragment fragment, PermissionHook permissionHook) {
        this.activity = activity;
        this.callback = permissionCallback;
        this.fragment = fragment;
        this.listener = permissionHook;
    }

    /**
     * Runs after onGranted and its grant event; it logs a fixed message.
     */
    public final void resetBizPermissionStatusWhenGrant(String[] permissions) {
        PermissionChecks.isAutoStartAllowed();
        Log2.log("resetBizPermissionStatusWhenGrant, not enable");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, String[] permissions, Intent data) {
        // No grant array arrives here, so grant status comes from areAllGrantedAfterRequest on the
        // activity.
        if (PermissionStateChecker.areAllGrantedAfterRequest(this.activity, permissions)) {
            this.callback.onGranted();
            Fragment fragment = this.fragment;
            if (fragment != null) {
                PermissionEventReporter.report(fragment, permissions, PermissionEventReporter.Event.grant);
            } else {
                PermissionEventReporter.report(this.activity, permissions, PermissionEventReporter.Event.grant);
            }
            resetBizPermissionStatusWhenGrant(permissions);
        } else if (!PermissionStateChecker.shouldShowRationale(this.activity, permissions)) {
            this.callback.onNeverAsk();
            Fragment fragment2 = this.fragment;
            if (fragment2 != null) {
                PermissionEventReporter.report(fragment2, permissions, PermissionEventReporter.Event.onNeverAsk);
            } else {
                PermissionEventReporter.report(this.activity, permissions, PermissionEventReporter.Event.onNeverAsk);
            }
        } else {
            this.callback.onDenied();
            Fragment fragment3 = this.fragment;
            if (fragment3 != null) {
                PermissionEventReporter.report(fragment3, permissions, PermissionEventReporter.Event.onDenied);
            } else {
                PermissionEventReporter.report(this.activity, permissions, PermissionEventReporter.Event.onDenied);
            }
        }
        // onAfter runs after the callback and the event on all three branches.
        PermissionHook permissionHook = this.listener;
        if (permissionHook != null) {
            permissionHook.onAfter(this.activity, permissions);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Grant status is decided with the grantResults array, through areAllGrantedByResult.
        if (PermissionStateChecker.areAllGrantedByResult(this.activity, permissions, grantResults)) {
            this.callback.onGranted();
            Fragment fragment = this.fragment;
            if (fragment != null) {
                PermissionEventReporter.report(fragment, permissions, PermissionEventReporter.Event.grant);
            } else {
                PermissionEventReporter.report(this.activity, permissions, PermissionEventReporter.Event.grant);
            }
            resetBizPermissionStatusWhenGrant(permissions);
        } else if (!PermissionStateChecker.shouldShowRationale(this.activity, permissions)) {
            this.callback.onNeverAsk();
            Fragment fragment2 = this.fragment;
            if (fragment2 != null) {
                PermissionEventReporter.report(fragment2, permissions, PermissionEventReporter.Event.onNeverAsk);
            } else {
                PermissionEventReporter.report(this.activity, permissions, PermissionEventReporter.Event.onNeverAsk);
            }
        } else {
            this.callback.onDenied();
            Fragment fragment3 = this.fragment;
            if (fragment3 != null) {
                PermissionEventReporter.report(fragment3, permissions, PermissionEventReporter.Event.onDenied);
            } else {
                PermissionEventReporter.report(this.activity, permissions, PermissionEventReporter.Event.onDenied);
            }
        }
        PermissionHook permissionHook = this.listener;
        if (permissionHook != null) {
            permissionHook.onAfter(this.activity, permissions);
        }
    }
}
