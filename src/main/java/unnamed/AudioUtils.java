package unnamed;

import android.media.AudioManager;

/** The phone's audio mode as PhoneStateService reads and restores it. */
public final class AudioUtils {
    /** What getMode answers when the mode cannot be read. */
    public static final int MODE_UNKNOWN = -2;

    private AudioUtils() {
    }

    public static int getMode(AudioManager audioManager) {
        if (audioManager == null) {
            return MODE_UNKNOWN;
        }
        try {
            return audioManager.getMode();
        } catch (RuntimeException e) {
            AppLogger.error("AudioUtils", "get audio mode failed: " + e);
            return MODE_UNKNOWN;
        }
    }

    /** With onlyIfChanged, a mode the phone already has is not set again. */
    public static void setMode(AudioManager audioManager, int mode, boolean onlyIfChanged) {
        if (audioManager == null || (onlyIfChanged && getMode(audioManager) == mode)) {
            return;
        }
        try {
            audioManager.setMode(mode);
        } catch (RuntimeException e) {
            AppLogger.error("AudioUtils", "set audio mode failed: " + e);
        }
    }
}
