/*
 * Reports slow binder connections to the Doraemon statistics artifact under module serviceManager,
 * point connectTime. Class initialization registers the dimension and measure layout once, then
 * reads an enable switch and an optional threshold from GaeaConfig2. Each commit call is filtered
 * by that switch, a non-empty position and rt at or above the threshold before position, service
 * name, main-thread flag, rt and local service count are sent.
 */
package com.alibaba.android.dingtalkbase.bizframework.ipc;

import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.statistics.Statistics;
import com.alibaba.mtl.appmonitor.model.DimensionSet;
import com.alibaba.mtl.appmonitor.model.DimensionValueSet;
import com.alibaba.mtl.appmonitor.model.MeasureSet;
import com.alibaba.mtl.appmonitor.model.MeasureValueSet;

import unnamed.AppModule;
import unnamed.GaeaConfig2;

public class BinderConnectTimeTrack {

    private static final String MODULE = "serviceManager";
    private static final String MODULE_POINT = "connectTime";

    private static final String POSITION = "position";
    private static final String SERVICE_NAME = "serviceName";
    private static final String MAIN_THREAD = "mainThread";
    private static final String RT = "rt";
    private static final String LOCAL_SERVICE_SIZE = "localServiceSize";
    private static final String KEY = "binder_connect_time_threshold_android";
    private static final String SWITCH_KEY = "binder_connect_time_enable_android";

    /**
     * Used whenever the configured threshold is missing, unparseable or not positive.
     */
    private static final int DEFAULT_THRESHOLD = 20;
    private static boolean sEnable = false;
    private static int sThreshold = DEFAULT_THRESHOLD;

    static {
        // Registration runs only here, once per class load; if the statistics artifact is absent
        // at that moment it is never retried.
        register();
        String value = GaeaConfig2.Companion.getInstance().getStringValue(AppModule.GENERAL.value, KEY, "");
        // A missing switch counts as enabled, so tracking is on unless the config turns it off.
        sEnable = GaeaConfig2.Companion.getInstance().getBooleanValueWithDefault(AppModule.GENERAL.value, SWITCH_KEY, true);

        if (!TextUtils.isEmpty(value)) {
            try {
                int threshold = Integer.parseInt(value);
                // Example: "15" gives a threshold of 15, while "0" or "-5" keep 20.
                if (threshold > 0) {
                    sThreshold = threshold;
                }
            } catch (NumberFormatException e) {
                // A non-numeric value such as "abc" only prints the trace and leaves the default
                // of 20.
                e.printStackTrace();
            }
        }
    }

    public static void commit(String position, String serviceName, long rt, int localServiceSize) {
        // Tracking that is disabled, or a call with no position, is dropped before the artifact is
        // looked up.
        if (!sEnable || TextUtils.isEmpty(position)) {
            return;
        }

        // With the default threshold, rt 19 is discarded and rt 20 is reported.
        if (rt >= sThreshold) {
            Statistics statistics = (Statistics) Doraemon.getArtifact("STATISTICS");
            if (statistics != null) {
                DimensionValueSet dimensionValueSet = DimensionValueSet.create();
                dimensionValueSet.setValue(POSITION, position);
                dimensionValueSet.setValue(SERVICE_NAME, serviceName);
                // The flag is sent as the text "true" or "false", because dimensions carry
                // strings.
                dimensionValueSet.setValue(MAIN_THREAD, String.valueOf(isMainThread()));
                MeasureValueSet measureValueSet = MeasureValueSet.create();
                measureValueSet.setValue(RT, rt);
                measureValueSet.setValue(LOCAL_SERVICE_SIZE, localServiceSize);
                statistics.commit(MODULE, MODULE_POINT, dimensionValueSet, measureValueSet);
            }
        }
    }

    // 对比当前线程是否是主线程
    public static boolean isMainThread() {
        // Compares thread IDs, so the result is correct on any thread, including ones without a
        // Looper.
        return (Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId());
    }

    /**
     * Declares the three dimension names and the two measure names that commit later fills in; any
     * Throwable is swallowed so class initialization cannot fail here.
     */
    private static void register() {
        Statistics statistics = (Statistics) Doraemon.getArtifact("STATISTICS");
        if (statistics != null) {
            try {
                MeasureSet measureSet = MeasureSet.create();
                measureSet.addMeasure(RT);
                measureSet.addMeasure(LOCAL_SERVICE_SIZE);
                DimensionSet dimensionSet = DimensionSet.create();
                dimensionSet.addDimension(MAIN_THREAD);
                dimensionSet.addDimension(SERVICE_NAME);
                dimensionSet.addDimension(POSITION);
                statistics.register(MODULE, MODULE_POINT, dimensionSet, measureSet);
            } catch (Throwable e) {
                // ignore ...
            }

        }
    }
}
