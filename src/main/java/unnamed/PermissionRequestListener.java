package unnamed;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/** A permission callback that also hears when its request is made (PermissionHelper2). */
public interface PermissionRequestListener {
    void onActivityRequest(Activity activity, int requestCode, String[] permissions);

    void onFragmentRequest(Fragment fragment, int requestCode, String[] permissions);
}
