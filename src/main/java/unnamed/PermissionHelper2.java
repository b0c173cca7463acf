/*
 * Entry points for runtime permission requests from activities and fragments. The WithCheck paths
 * validate the permission array, notify a PermissionRequestListener callback, and stop early when
 * everything is already granted. Otherwise they may let PermissionFlowController intercept, answer
 * onNeverAsk when PermissionRequestLimiter refuses, ask for a rationale, or go on to the OnUi
 * methods. The OnUi methods wrap the caller's callback in a PermissionResultCallback, which later
 * maps the result to onGranted, onNeverAsk or onDenied, dispatch the request on the main thread
 * and report a requestPermissions event. Dispatch uses the support-library requester for a
 * FragmentActivity and the platform requester for any other activity.
 */
package unnamed;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class PermissionHelper2 {
    /**
     * The hook's onBefore runs before the request is dispatched.
     */
    public static void dispatchActivityRequest(Activity activity, int requestCode, String[] permissions, ActivityResultHandler resultHandler, PermissionHook permissionHook) {
        if (permissionHook != null) {
            permissionHook.onBefore(activity, permissions);
        }
        if (activity instanceof FragmentActivity) {
            SupportPermissionRequester.requestFromFragmentActivity((FragmentActivity) activity, permissions, requestCode, resultHandler);
        } else {
            PlatformPermissionRequester.request(activity, permissions, requestCode, resultHandler);
        }
    }

    public static void dispatchFragmentRequest(Fragment fragment, int requestCode, String[] permissions, ActivityResultHandler resultHandler, PermissionHook permissionHook) {
        // With a null fragment the hook is skipped, but the request is still passed to
        // SupportPermissionRequester.
        if (permissionHook != null && fragment != null) {
            permissionHook.onBefore(fragment.getActivity(), permissions);
        }
        SupportPermissionRequester.requestFromFragment(fragment, permissions, requestCode, resultHandler);
    }

    // A special permission may only be requested on its own.
    public static boolean isValidPermissions(String[] permissions) {
        // Null and empty arrays are invalid. The loop returns at the first special permission: a
        // lone special permission is valid, a special one next to any other is invalid, and arrays
        // with no special permission are valid.
        if (permissions != null && permissions.length > 0) {
            for (String permission : permissions) {
                if (PermissionConstants.SPECIAL_PERMISSIONS.contains(permission)) {
                    return permissions.length <= 1;
                }
            }
            return true;
        }
        return false;
    }

    public static void requestActivityPermissions(Activity activity, int requestCode, String[] permissions, PermissionCallback2 permissionCallback) {
        // Goes straight to the OnUi path, skipping the already-granted, intercept, limiter and
        // rationale checks, with a new PermissionReasonManager as the hook.
        requestPermissionsOnUi(activity, requestCode, permissions, permissionCallback, new PermissionReasonManager());
    }

    public static void requestFragmentPermissions(Fragment fragment, int requestCode, String[] permissions, PermissionCallback2 permissionCallback) {
        // Unlike requestActivityPermissions, this takes the checked path, with no settings
        // request.
        requestFragmentWithCheck(fragment, requestCode, null, permissions, permissionCallback, new PermissionReasonManager());
    }

    public static void requestFragmentPermissionsOnUi(Fragment fragment, int requestCode, String[] permissions, PermissionCallback2 permissionCallback) {
        // Fragment request with no checks before dispatch.
        requestFragmentPermissionsOnUiWithCallback(fragment, requestCode, permissions, permissionCallback, new PermissionReasonManager());
    }

    public static void requestFragmentPermissionsOnUiWithCallback(final Fragment fragment, final int requestCode, final String[] permissions, PermissionCallback2 permissionCallback, final PermissionHook permissionHook) {
        // A null fragment, a fragment with no activity or a null callback returns silently;
        // invalid permissions throw IllegalArgumentException instead.
        if (fragment == null || fragment.getActivity() == null || permissionCallback == null) {
            return;
        }
        if (!isValidPermissions(permissions)) {
            throw new IllegalArgumentException("Params permissions is incorrect");
        }
        SharedPrefsProvider.getInstance().flush();
        // The listener is told of the request before it is dispatched.
        if (permissionCallback instanceof PermissionRequestListener) {
            ((PermissionRequestListener) permissionCallback).onFragmentRequest(fragment, requestCode, permissions);
        }
        final FragmentActivity activity = fragment.getActivity();
        // The handler holds the fragment, so outcome events are reported against it.
        final ActivityResultHandler requestCallback = new PermissionResultCallback(activity, permissionCallback, fragment, permissionHook);
        // Dispatch happens on the main thread: directly when already on it, otherwise posted with
        // runOnUiThread. In the posted case it can run after this method has returned and after
        // the event below is reported.
        if (AndroidUtils.isMainThread()) {
            dispatchFragmentRequest(fragment, requestCode, permissions, requestCallback, permissionHook);
        } else {
            fragment.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PermissionHelper2.dispatchFragmentRequest(fragment, requestCode, permissions, requestCallback, permissionHook);
                }
            });
        }
        // The requestPermissions event is reported whether the dispatch ran here or was posted.
        PermissionEventReporter.report(fragment, permissions, PermissionEventReporter.Event.requestPermissions);
    }

    public static void requestFragmentPermissionsWithCallback(Fragment fragment, int requestCode, String[] permissions, PermissionCallback2 permissionCallback, PermissionHook permissionHook) {
        // Same as requestFragmentPermissions, but with a hook supplied by the caller.
        requestFragmentWithCheck(fragment, requestCode, null, permissions, permissionCallback, permissionHook);
    }

    public static void requestFromActivity(Activity activity, int requestCode, String[] permissions, ActivityResultHandler resultHandler, PermissionHook permissionHook) {
        // Public aliases of the dispatch methods, with no validation and no result wrapping.
        dispatchActivityRequest(activity, requestCode, permissions, resultHandler, permissionHook);
    }

    public static void requestFromFragment(Fragment fragment, int requestCode, String[] permissions, ActivityResultHandler resultHandler, PermissionHook permissionHook) {
        dispatchFragmentRequest(fragment, requestCode, permissions, resultHandler, permissionHook);
    }

    public static void requestPermissions(Activity activity, int requestCode, String[] permissions, PermissionCallback2 permissionCallback) {
        // Checked activity path with checkFlow true and a new PermissionReasonManager as the hook.
        requestPermissionsWithCallback(activity, requestCode, permissions, permissionCallback, new PermissionReasonManager());
    }

    public static void requestPermissionsOnUi(final Activity activity, final int requestCode, final String[] permissions, PermissionCallback2 permissionCallback, final PermissionHook permissionHook) {
        // Null activity or callback returns silently; invalid permissions throw.
        if (activity == null || permissionCallback == null) {
            return;
        }
        if (!isValidPermissions(permissions)) {
            throw new IllegalArgumentException("Params permissions is incorrect");
        }
        SharedPrefsProvider.getInstance().flush();
        if (permissionCallback instanceof PermissionRequestListener) {
            ((PermissionRequestListener) permissionCallback).onActivityRequest(activity, requestCode, permissions);
        }
        // No fragment is given, so result events are reported against the activity.
        final ActivityResultHandler requestCallback = new PermissionResultCallback(activity, permissionCallback, null, permissionHook);
        if (AndroidUtils.isMainThread()) {
            dispatchActivityRequest(activity, requestCode, permissions, requestCallback, permissionHook);
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PermissionHelper2.dispatchActivityRequest(activity, requestCode, permissions, requestCallback, permissionHook);
                }
            });
        }
        PermissionEventReporter.report(activity, permissions, PermissionEventReporter.Event.requestPermissions);
    }

    public static void requestPermissionsWithCallback(Activity activity, int requestCode, String[] permissions, PermissionCallback2 permissionCallback, PermissionHook permissionHook) {
        // checkFlow true lets PermissionFlowController intercept the request.
        requestWithCheck(activity, requestCode, null, permissions, permissionCallback, permissionHook, true);
    }

    public static void requestPermissionsWithFlag(Activity activity, int requestCode, String[] permissions, PermissionCallback2 permissionCallback, PermissionHook permissionHook, boolean checkFlow) {
        // With checkFlow false, PermissionFlowController is skipped and the limiter and rationale
        // checks come next.
        requestWithCheck(activity, requestCode, null, permissions, permissionCallback, permissionHook, checkFlow);
    }

    /**
     * The order of checks matters: an all-granted request finishes before interception, limiting
     * or rationale are considered. In the granted case, a settings request carrying an intent is
     * handed to SettingsHandler instead of calling onGranted.
     */
    public static void requestWithCheck(Activity activity, int requestCode, SettingsRequest settingsRequest, String[] permissions, PermissionCallback2 permissionCallback, PermissionHook permissionHook, boolean checkFlow) {
        if (activity == null || permissionCallback == null) {
            return;
        }
        if (!isValidPermissions(permissions)) {
            throw new IllegalArgumentException("Params permissions is incorrect");
        }
        if (permissionCallback instanceof PermissionRequestListener) {
            ((PermissionRequestListener) permissionCallback).onActivityRequest(activity, requestCode, permissions);
        }
        // areAllGranted is called with null as its second argument.
        if (PermissionStateChecker.areAllGranted(activity, null, permissions)) {
            if (settingsRequest != null && settingsRequest.getIntent() != null) {
                SettingsHandler.handle(activity, settingsRequest.getIntent(), permissions, permissionCallback);
                return;
            } else {
                permissionCallback.onGranted();
                return;
            }
        }
        // When the controller intercepts, no callback method is invoked here.
        if (checkFlow && PermissionFlowController.getInstance().shouldIntercept(activity.getClass().getName(), activity.hashCode(), permissions)) {
            return;
        }
        // A limiter refusal reports onNeverAsk without any system request.
        if (PermissionRequestLimiter.shouldDenyRequest(permissions)) {
            permissionCallback.onNeverAsk();
        } else if (PermissionStateChecker.shouldShowRationale(activity, permissions)) {
            // The rationale case reports onShowRationale and a showRation event; no request is
            // dispatched then.
            permissionCallback.onShowRationale();
            PermissionEventReporter.report(activity, permissions, PermissionEventReporter.Event.showRation);
        } else {
            // Only this branch dispatches a request.
            requestPermissionsOnUi(activity, requestCode, permissions, permissionCallback, permissionHook);
        }
    }

    /**
     * Fragment counterpart of requestWithCheck. It always consults PermissionFlowController, and
     * in the rationale case it reports no showRation event.
     */
    public static void requestFragmentWithCheck(Fragment fragment, int requestCode, SettingsRequest settingsRequest, String[] permissions, PermissionCallback2 permissionCallback, PermissionHook permissionHook) {
        if (fragment == null || fragment.getActivity() == null || permissionCallback == null) {
            return;
        }
        if (!isValidPermissions(permissions)) {
            throw new IllegalArgumentException("Params permissions is incorrect");
        }
        if (permissionCallback instanceof PermissionRequestListener) {
            ((PermissionRequestListener) permissionCallback).onFragmentRequest(fragment, requestCode, permissions);
        }
        // Grant state is checked against the fragment's host activity.
        if (PermissionStateChecker.areAllGranted(fragment.getActivity(), null, permissions)) {
            if (settingsRequest != null && settingsRequest.getIntent() != null) {
                SettingsHandler.handle(fragment.getActivity(), settingsRequest.getIntent(), permissions, permissionCallback);
                return;
            } else {
                permissionCallback.onGranted();
                return;
            }
        }
        if (PermissionFlowController.getInstance().shouldIntercept(fragment.getClass().getName(), fragment.hashCode(), permissions)) {
            return;
        }
        if (PermissionRequestLimiter.shouldDenyRequest(permissions)) {
            permissionCallback.onNeverAsk();
        } else if (PermissionStateChecker.shouldShowRationale(fragment.getActivity(), permissions)) {
            permissionCallback.onShowRationale();
        } else {
            requestFragmentPermissionsOnUiWithCallback(fragment, requestCode, permissions, permissionCallback, permissionHook);
        }
    }

    public static ActivityResultHandler createRequestCallback(Fragment fragment, Activity activity, String[] permissions, PermissionCallback2 permissionCallback, PermissionHook permissionHook) {
        // The handler keeps the fragment, which may be null; the permissions argument is not
        // passed on.
        return new PermissionResultCallback(activity, permissionCallback, fragment, permissionHook);
    }
}
