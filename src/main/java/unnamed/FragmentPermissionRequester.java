/*
 * Requests the CAMERA permission for a fragment through PermissionHelper, passing a rationale
 * string and the picker's callback.
 */
package unnamed;

import com.obtaren.qwnote.app.R;

import androidx.fragment.app.Fragment;
import kotlin.jvm.functions.Function1;
import androidx.annotation.NonNull;

public final class FragmentPermissionRequester extends LambdaBase<Boolean> implements Function1<PermissionCallback, Boolean> {
    public final Fragment fragment;

    public FragmentPermissionRequester(Fragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    @NonNull
    public final Boolean invoke(@NonNull PermissionCallback callback) {
        // Returns the helper's boolean unchanged; a false value makes CameraImagePicker report
        // CAMERA_PERMISSION_DENIED immediately.
        return Boolean.valueOf(
                PermissionHelper.INSTANCE.requestPermissionFromFragment(
                        this.fragment,
                        "android.permission.CAMERA",
                        R.string.camera_permission_rationale,
                        callback
                )
        );
    }
}
