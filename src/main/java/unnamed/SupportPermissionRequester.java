/*
 * Each static entry point picks a fragment manager and passes it to request. request fills the
 * requester's three fields before committing the add, so onCreate finds them set and starts the
 * system prompt. When the answer comes, the requester drops itself before forwarding to the
 * handler.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Asks for permissions from an androidx host: a fragment without a view, added to the host's
 * fragment manager, makes the system request and hands the answer to the result handler, then
 * removes itself.
 */
public final class SupportPermissionRequester extends Fragment {
    /**
     * Each instance is added under this tag plus its request code, so two requests with the same
     * code share one tag.
     */
    public static final String TAG = "SupportPermissionRequester";

    public String[] permissions;
    public int requestCode;
    public ActivityResultHandler resultHandler;

    public static void requestFromFragmentActivity(FragmentActivity activity, String[] permissions, int requestCode, ActivityResultHandler resultHandler) {
        request(activity.getSupportFragmentManager(), permissions, requestCode, resultHandler);
    }

    public static void requestFromFragment(Fragment fragment, String[] permissions, int requestCode, ActivityResultHandler resultHandler) {
        // A null or detached fragment has no usable child fragment manager, so the request is
        // dropped and the handler never hears back.
        if (fragment == null || !fragment.isAdded()) {
            return;
        }
        request(fragment.getChildFragmentManager(), permissions, requestCode, resultHandler);
    }

    public static void request(FragmentManager fragmentManager, String[] permissions, int requestCode, ActivityResultHandler resultHandler) {
        SupportPermissionRequester requester = new SupportPermissionRequester();
        requester.permissions = permissions;
        requester.requestCode = requestCode;
        requester.resultHandler = resultHandler;
        // commitAllowingStateLoss lets the add go through even after the host has saved its state.
        // The transaction runs later, so onCreate has not been called by the time this returns.
        fragmentManager.beginTransaction().add(requester, TAG + requestCode).commitAllowingStateLoss();
    }

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (permissions == null) {
            // Recreated by the system without its request: nothing to ask.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            return;
        }
        requestPermissions(permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int code, @NonNull String[] answered, @NonNull int[] grantResults) {
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        if (resultHandler != null) {
            resultHandler.onRequestPermissionsResult(code, answered, grantResults);
        }
    }
}
