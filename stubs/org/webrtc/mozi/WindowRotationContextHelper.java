package org.webrtc.mozi;

import android.content.Context;

/**
 * Stand-in for the media engine's window rotation helper: the host tells it which
 * window the video is drawn in, and the engine's capturers and filters read the display rotation
 * from that window's context instead of the application's.
 */
public final class WindowRotationContextHelper {
    /** The window the video is drawn in. */
    public interface WindowContext {
        Context getContext();
    }

    private static volatile WindowContext windowContext;

    private WindowRotationContextHelper() {
    }

    public static void setWindowContext(WindowContext context) {
        windowContext = context;
    }

    public static WindowContext getWindowContext() {
        return windowContext;
    }

    /** The drawing window's context when the host set one, else the given context. */
    public static Context wrapGetRotationContext(Context context) {
        WindowContext window = windowContext;
        Context windowCtx = window == null ? null : window.getContext();
        return windowCtx != null ? windowCtx : context;
    }
}
