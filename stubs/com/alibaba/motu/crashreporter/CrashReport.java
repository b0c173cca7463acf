/*
 * Stand-in for the Motu crash reporter's report (Alibaba SDK, not served): what crashed and when.
 */
package com.alibaba.motu.crashreporter;

public class CrashReport {
    public final String threadName;
    public final Throwable error;
    public final long time;

    public CrashReport(String threadName, Throwable error, long time) {
        this.threadName = threadName;
        this.error = error;
        this.time = time;
    }
}
