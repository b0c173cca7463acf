// Stand-in for the native WebRTC/MCS engine's Java layer (org.webrtc.mozi): the camera session's
// helper that tells the device's orientation, read from the default display's rotation.
package org.webrtc.mozi;

import android.content.Context;
import android.view.Surface;
import android.view.WindowManager;

public final class CameraSession {
    private CameraSession() {
    }

    /** The display's rotation in degrees: 0, 90, 180 or 270. */
    public static int getDeviceOrientation(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        switch (wm.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }
}
