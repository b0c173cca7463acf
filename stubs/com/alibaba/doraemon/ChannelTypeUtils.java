package com.alibaba.doraemon;

import unnamed.AppConfig;

/**
 * Stand-in for the Doraemon SDK's channel helper (not served): whether this build is the global
 * (overseas) one, read from the app's own build flavour (AppConfig.currentFlavor).
 */
public final class ChannelTypeUtils {
    private ChannelTypeUtils() {
    }

    public static boolean isGlobal() {
        return AppConfig.currentFlavor == AppConfig.AppFlavor.GLOBAL;
    }
}
