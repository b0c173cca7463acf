/*
 * Stand-in for the Doraemon SDK's statistics uploader (UT/AppMonitor, not served): each record
 * goes to the log under the tag "Statistics" instead of an upload host. A commit to a monitor
 * point that was registered is checked against its registered dimensions and measures.
 */
package com.alibaba.doraemon.statistics;

import android.app.Application;
import android.util.Log;

import com.alibaba.mtl.appmonitor.model.DimensionSet;
import com.alibaba.mtl.appmonitor.model.DimensionValueSet;
import com.alibaba.mtl.appmonitor.model.MeasureSet;
import com.alibaba.mtl.appmonitor.model.MeasureValueSet;

import java.util.concurrent.ConcurrentHashMap;

public class LogStatistics implements Statistics {
    public static final String TAG = "Statistics";

    private final ConcurrentHashMap<String, Object[]> mRegistered = new ConcurrentHashMap<String, Object[]>();
    private volatile String mUid;

    @Override
    public void initTBS(Application application, String channel, int runningMode, String appKey, String appSecret) {
        Log.i(TAG, "init channel=" + channel + " mode=" + runningMode + " appKey=" + appKey);
    }

    @Override
    public void setUid(String uid) {
        mUid = uid;
    }

    @Override
    public void userLogin(String uid) {
        Log.i(TAG, "login uid=" + uid);
    }

    @Override
    public void register(String module, String monitorPoint, DimensionSet dimensions, MeasureSet measures) {
        mRegistered.put(module + "/" + monitorPoint, new Object[]{dimensions, measures});
    }

    @Override
    public void commit(String module, String monitorPoint, DimensionValueSet dimensionValues, MeasureValueSet measureValues) {
        Object[] registered = mRegistered.get(module + "/" + monitorPoint);
        if (registered != null && ((registered[0] != null && !((DimensionSet) registered[0]).valid(dimensionValues))
                || (registered[1] != null && !((MeasureSet) registered[1]).valid(measureValues)))) {
            Log.w(TAG, "dropped " + module + "/" + monitorPoint + ": not as registered");
            return;
        }
        Log.i(TAG, "commit " + module + "/" + monitorPoint + " uid=" + mUid + " " + dimensionValues + " " + measureValues);
    }

    @Override
    public void commitCountEvent(String module, String monitorPoint, double value) {
        Log.i(TAG, "count " + module + "/" + monitorPoint + " uid=" + mUid + " " + value);
    }

    @Override
    public void commitCountEvent(String module, String monitorPoint, String arg, double value) {
        Log.i(TAG, "count " + module + "/" + monitorPoint + " uid=" + mUid + " " + arg + " " + value);
    }

    @Override
    public void commitRateSuccess(String module, String monitorPoint) {
        Log.i(TAG, "success " + module + "/" + monitorPoint + " uid=" + mUid);
    }

    @Override
    public void commitRateFail(String module, String monitorPoint, String errorCode, String errorMessage) {
        Log.i(TAG, "fail " + module + "/" + monitorPoint + " uid=" + mUid + " " + errorCode + " " + errorMessage);
    }
}
