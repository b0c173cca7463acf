/*
 * Bound reference with the same target as CameraLaunchRef: the base class gets the method's name
 * and signature strings, and invoke casts the receiver to CameraImagePicker and calls
 * requestCameraPermissionOrLaunch.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;

public final class CameraLaunchRefPopup extends FunctionReference implements Function0 {
    public CameraLaunchRefPopup(Object receiver) {
        super(0, receiver, CameraImagePicker.class, "requestCameraPermissionOrLaunch", "requestCameraPermissionOrLaunch()V", 0);
    }

    @Override
    public Object invoke() {
        ((CameraImagePicker) this.receiver).requestCameraPermissionOrLaunch();
        return Unit.INSTANCE;
    }
}
