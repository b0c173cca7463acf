/*
 * A platform fragment with no view asks for the permissions. request adds it to the activity under
 * a tag built from the request code. Once it is created, it asks the system. When the answer comes
 * back, it removes itself and forwards the answer to resultHandler.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;

/**
 * Asks for permissions from an activity that is not a FragmentActivity: a platform fragment
 * without a view makes the system request and hands the answer to the result handler.
 */
@SuppressWarnings("deprecation")
public final class PlatformPermissionRequester extends Fragment {
    public static final String TAG = "PlatformPermissionRequester";

    public String[] permissions;
    public int requestCode;
    public ActivityResultHandler resultHandler;

    public static void request(Activity activity, String[] permissions, int requestCode, ActivityResultHandler resultHandler) {
        PlatformPermissionRequester requester = new PlatformPermissionRequester();
        requester.permissions = permissions;
        requester.requestCode = requestCode;
        requester.resultHandler = resultHandler;
        // The tag joins TAG and the code, so code 7 gives "PlatformPermissionRequester7".
        // Committing while allowing state loss lets the add go through even after the activity has
        // saved its state.
        activity.getFragmentManager().beginTransaction().add(requester, TAG + requestCode).commitAllowingStateLoss();
    }

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the framework re-creates this fragment, it uses the empty constructor, so
        // permissions is null. The fragment then removes itself instead of asking again.
        if (permissions == null) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            return;
        }
        requestPermissions(permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int code, String[] answered, int[] grantResults) {
        // The manager is null once the fragment is detached, so removal is skipped but the answer
        // is still forwarded.
        FragmentManager manager = getFragmentManager();
        if (manager != null) {
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
        }
        if (resultHandler != null) {
            resultHandler.onRequestPermissionsResult(code, answered, grantResults);
        }
    }
}
