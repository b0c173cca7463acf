/*
 * Bound function reference to requestCameraPermissionOrLaunch: invoke runs that method on the
 * wrapped CameraImagePicker, so the picker's menu items start the permission-then-camera flow.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;

public final class CameraLaunchRef extends FunctionReference implements Function0 {
    public CameraLaunchRef(Object receiver) {
        super(0, receiver, CameraImagePicker.class, "requestCameraPermissionOrLaunch", "requestCameraPermissionOrLaunch()V", 0);
    }

    @Override
    public Object invoke() {
        ((CameraImagePicker) this.receiver).requestCameraPermissionOrLaunch();
        return Unit.INSTANCE;
    }
}
