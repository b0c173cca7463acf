/* Stand-in for the AMap location SDK's support layer (com.amap.location.support), which no registry serves. */
package com.amap.location.support.fusion;

/** Holds the host's status listener. */
public final class RemoteProcessHelper {
    private static volatile IStatusListener statusListener;

    private RemoteProcessHelper() {
    }

    public static IStatusListener getStatusListener() {
        return statusListener;
    }

    public static void setStatusListener(IStatusListener listener) {
        statusListener = listener;
    }
}
