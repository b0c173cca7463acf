/*
 * Stand-in for Motu's main-looper watch (Alibaba SDK, not served): only its settings.
 */
package com.alibaba.motu.watch;

public final class MotuWatch {
    private static final MotuWatch INSTANCE = new MotuWatch();

    public static class WatchConfig {
        public boolean closeMainLooperMonitor;
    }

    private final WatchConfig mConfig = new WatchConfig();

    public static MotuWatch getInstance() {
        return INSTANCE;
    }

    public WatchConfig getWatchConfig() {
        return mConfig;
    }
}
