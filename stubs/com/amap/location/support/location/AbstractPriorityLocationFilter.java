/* Stand-in for the AMap location SDK's support layer (com.amap.location.support), which no registry serves. */
package com.amap.location.support.location;

import android.os.Handler;
import android.os.Looper;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.handler.AmapLooper;

/**
 * Merges the fixes of several sources by priority: a fix is reported (onLocationReport) unless a
 * higher-priority source reported within the timeout, then it is a sub-report; when no fix comes
 * within the timeout after a report, onTimeoutReport.
 */
public abstract class AbstractPriorityLocationFilter {
    public final long timeoutMillis;
    private final Handler handler;
    private int lastPriority = Integer.MIN_VALUE;
    private long lastReportTime;
    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            lastPriority = Integer.MIN_VALUE;
            onTimeoutReport();
        }
    };

    public AbstractPriorityLocationFilter(long timeoutMillis, AmapLooper looper) {
        this.timeoutMillis = timeoutMillis;
        Looper target = looper != null ? (Looper) looper.getAndroidLooperObject() : Looper.getMainLooper();
        this.handler = new Handler(target);
    }

    /** A fix of a source of the priority. */
    public synchronized void onLocation(int priority, AmapLocation location) {
        long now = System.currentTimeMillis();
        if (priority >= lastPriority || now - lastReportTime > timeoutMillis) {
            lastPriority = priority;
            lastReportTime = now;
            handler.removeCallbacks(timeout);
            handler.postDelayed(timeout, timeoutMillis);
            onLocationReport(location);
        } else {
            onSubLocationReport(location);
        }
    }

    public abstract void onLocationReport(AmapLocation location);

    public abstract void onSubLocationReport(AmapLocation location);

    public abstract void onTimeoutReport();
}
