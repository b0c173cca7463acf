/*
 * Reads and sets screen brightness at two levels: the system setting and the current window.
 * setBrightness checks for a fraction between 0 and 1, then asks for manual mode through the
 * WRITE_SETTINGS permission flow. It sets the window brightness on the main thread and writes the
 * system value scaled to 0-255. Failures inside each step are logged through DtLogger and
 * swallowed rather than thrown.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

public class ScreenBrightnessHelper {
    public static final float MAX_BRIGHTNESS = 255.0f;
    public static final int BRIGHTNESS_MODE_MANUAL = 0;
    public static final String[] WRITE_SETTINGS_PERMISSION = {"android.permission.WRITE_SETTINGS"};
    public static final String TAG = "ScreenHelper";

    public static float getScreenBrightness(Context context) {
        if (context == null) {
            return 0.0f;
        }
        try {
            // The system value is on a 0-255 scale, so 128 gives about 0.502; a missing setting or
            // any other exception yields 0.
            int systemBrightness = Settings.System.getInt(context.getContentResolver(), "screen_brightness");
            return (systemBrightness * 1.0f) / 255.0f;
        } catch (Exception e) {
            DtLogger.trace2(TAG, "getScreenBrightness exception:" + e);
            return 0.0f;
        }
    }

    public static void setBrightness(final Activity activity, final double brightness) {
        // Zero, negative values and values above 1 are ignored, so brightness must lie in (0, 1].
        if (activity == null || brightness <= 0.0d || brightness > 1.0d) {
            return;
        }
        setScreenManualMode(activity);
        setWindowBrightness(activity, brightness);
        // Truncates after scaling: 0.5 gives 127 and 1.0 gives 255.
        setSystemBrightness(activity, (int) (255.0d * brightness));
    }

    public static void setScreenManualMode(final Activity activity) {
        // The mode is only touched after the callback reports a grant; a denial or a never-ask
        // answer just logs.
        CommonService.getInstance().getDelegate().requestPermissions(activity, 0, WRITE_SETTINGS_PERMISSION, new PermissionCallback2() {
            @Override
            public final void onGranted() {
                DtLogger.trace2(ScreenBrightnessHelper.TAG, "setScreenManualMode grant");
                final ContentResolver cr = activity.getContentResolver();
                try {
                    int mode = Settings.System.getInt(cr, "screen_brightness_mode");
                    // Only automatic mode (1) is switched to manual (0); any other value is left
                    // alone.
                    if (mode != 1) {
                        return;
                    }
                    Settings.System.putInt(cr, "screen_brightness_mode", 0);
                } catch (Exception e) {
                    DtLogger.trace2(TAG, "setScreenManualMode exception:" + Log.getStackTraceString(e));
                }
            }

            @Override
            public final void onDenied() {
                DtLogger.trace2(TAG, "setScreenManualMode onDenied user not permit");
            }

            @Override
            public final void onNeverAsk() {
                DtLogger.trace2(TAG, "setScreenManualMode onNeverAsk user not permit");
            }
        });
    }

    public static void setSystemBrightness(Activity activity, int brightness) {
        try {
            Settings.System.putInt(activity.getContentResolver(), "screen_brightness", brightness);
            ContentResolver resolver = activity.getContentResolver();
            Uri uri = Settings.System.getUriFor("screen_brightness");
            // Notifies observers of the brightness URI so they read the new value; any exception,
            // such as a refused write, is only logged.
            resolver.notifyChange(uri, null);
        } catch (Exception e) {
            DtLogger.trace2(TAG, "setSystemSettingBrightness exception:" + Log.getStackTraceString(e));
        }
    }

    public static void setWindowBrightness(final Activity activity, final double brightness) {
        // Posted to the main handler because window attributes belong to the UI thread. The window
        // change therefore may happen after the system write, and it affects only this activity's
        // window.
        MainHandler.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                DtLogger.trace2(ScreenBrightnessHelper.TAG, "setWindowBrightness brightness:" + brightness);
                try {
                    Window window = activity.getWindow();
                    WindowManager.LayoutParams layoutParams = window.getAttributes();
                    // The window takes the 0-1 fraction directly, unlike the 0-255 system value.
                    layoutParams.screenBrightness = (float) brightness;
                    window.setAttributes(layoutParams);
                } catch (Exception e) {
                    DtLogger.trace2(ScreenBrightnessHelper.TAG, "setWindowBrightness exception:" + Log.getStackTraceString(e));
                }
            }
        });
    }
}
