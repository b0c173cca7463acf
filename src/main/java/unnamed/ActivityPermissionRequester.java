/*
 * Asks for the CAMERA permission on behalf of an activity by passing PermissionHelper a rationale
 * string and the picker's callback, then tells the caller whether a request was made.
 */
package unnamed;

import com.obtaren.qwnote.app.R;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentActivity;
import kotlin.jvm.functions.Function1;
import androidx.annotation.NonNull;

public final class ActivityPermissionRequester extends LambdaBase<Boolean> implements Function1<PermissionCallback, Boolean> {
    public final ComponentActivity activity;

    public ActivityPermissionRequester(ComponentActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    @NonNull
    public final Boolean invoke(@NonNull PermissionCallback callback) {
        // Only a FragmentActivity can be used here; any other ComponentActivity yields false
        // without a request, and CameraImagePicker reports that as CAMERA_PERMISSION_DENIED.
        FragmentActivity fragmentActivity = this.activity instanceof FragmentActivity
                ? (FragmentActivity) this.activity
                : null;
        return Boolean.valueOf(
                fragmentActivity != null &&
                        PermissionHelper.INSTANCE.requestPermissionFromActivity(
                                fragmentActivity,
                                "android.permission.CAMERA",
                                R.string.camera_permission_rationale,
                                callback
                        )
        );
    }
}
