/*
 * Maps the default display's rotation constant to degrees. It reaches the window manager through
 * the engine's stored application context, wrapped by WindowRotationContextHelper.
 */
package owt.base.utils;

import android.content.Context;
import android.view.Surface;
import android.view.WindowManager;

import org.webrtc.mozi.ContextUtils;
import org.webrtc.mozi.WindowRotationContextHelper;

/** The display's rotation in degrees, read through the engine's application context. */
public final class WindowUtils {
    private WindowUtils() {
    }

    /** 0, 90, 180 or 270; 0 without a context or a window manager. */
    public static int getDeviceRotation() {
        Context context = ContextUtils.getApplicationContext();
        if (context == null) {
            return 0;
        }
        int rotation;
        try {
            WindowManager wm = (WindowManager) WindowRotationContextHelper.wrapGetRotationContext(context)
                    .getSystemService(Context.WINDOW_SERVICE);
            rotation = wm.getDefaultDisplay().getRotation();
        } catch (Throwable th) {
            return 0;
        }
        switch (rotation) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            // ROTATION_0 and any value not listed above come out as 0.
            default:
                return 0;
        }
    }
}
