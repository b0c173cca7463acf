package org.webrtc.mozi;

import android.content.Context;

/**
 * Stand-in for the media engine's application context holder: the OWT SDK hands the
 * application context in when it initialises the engine (owt.base.OWT.initialise).
 */
public class ContextUtils {
    private static volatile Context applicationContext;

    private ContextUtils() {
    }

    public static void initialize(Context context) {
        applicationContext = context == null ? null : context.getApplicationContext();
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }
}
