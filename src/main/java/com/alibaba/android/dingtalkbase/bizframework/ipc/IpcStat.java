/*
 * Sampling and reporting helpers that send IPC counts, rates and timing measures to the statistics
 * provider under the ipc module.
 */
package com.alibaba.android.dingtalkbase.bizframework.ipc;

import com.alibaba.mtl.appmonitor.model.MeasureValueSet;

import java.util.Random;

import unnamed.StatisticsProvider;

public class IpcStat {
    private static final Random sSampleRateGenerator = new Random();

    public static final String MEAS_IPC_TIME = "measure_ipc_time";
    public static final String MEAS_CONN_TIME = "measure_connect_time";

    public static final String UT_EVENT_IPC_TIME = "ipc_time";
    public static final String UT_EVENT_CONN_TIME = "connectTime";

    public static void commitRpcSuccess() {
    }

    public static void commitRpcFail(String method, Exception e) {
        StatisticsProvider.get().commitCountEvent(IPC.TRACE_MODULE, "ipc_failed_count", 1.0);
    }

    /**
     * True when nextInt(200) returns exactly 1, so about one call in 200 is sampled.
     */
    public static boolean commitSample() {
        return sSampleRateGenerator.nextInt(200) == 1;
    }

    /**
     * Reports the wall-clock duration only when it exceeds 100 ms and the sample hits; for
     * example, a 150 ms call is reported about once in 200 calls and a 90 ms call never is.
     */
    public static void commitIpcTime(long start) {
        long dur = System.currentTimeMillis() - start;
        if (commitSample() && dur > 100) {
            MeasureValueSet measures = MeasureValueSet.create();
            measures.setValue(MEAS_IPC_TIME, dur);

            StatisticsProvider.get().commit(IPC.TRACE_MODULE, UT_EVENT_IPC_TIME, null, measures);
        }
    }

    /**
     * Registers the measure names used by commitIpcTime and by the connect-time report in
     * DDServiceManager.
     */
    public static void registerMonitor() {
        StatisticsProvider.get().registerMeasure(IPC.TRACE_MODULE, UT_EVENT_IPC_TIME, MEAS_IPC_TIME);
        StatisticsProvider.get().registerMeasure(IPC.TRACE_MODULE, UT_EVENT_CONN_TIME, MEAS_CONN_TIME);
    }

    public static void commitIpcSpSuccess() {
        StatisticsProvider.get().commitRateSuccess(IPC.TRACE_MODULE, "ipc_sp_success_rate");
    }

    public static void commitIpcSpFail(String errorMsg) {
        StatisticsProvider.get().commitRateFail(IPC.TRACE_MODULE, "ipc_sp_success_rate", "ipc_sp_fail", errorMsg);
    }
}
