/*
 * Stand-in for the Doraemon SDK's AppMonitor settings (not served): kept, not uploaded.
 */
package com.alibaba.doraemon.statistics;

public final class AppMonitorCustomArgsDecorator {
    private static volatile boolean sLogEnabled;
    private static volatile int sSampling = 10000;
    private static volatile int sStatisticsInterval;

    private AppMonitorCustomArgsDecorator() {
    }

    public static void enableLog(boolean enabled) {
        sLogEnabled = enabled;
    }

    public static void setSampling(int sampling) {
        sSampling = sampling;
    }

    public static void setStatisticsInterval(int seconds) {
        sStatisticsInterval = seconds;
    }
}
