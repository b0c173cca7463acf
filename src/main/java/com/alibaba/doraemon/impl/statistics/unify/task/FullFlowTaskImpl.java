/*
 * Records step offsets and the first error under the instance lock, then end copies them once and
 * reports outside the lock. The start time defaults to construction; setStartTime can move it, and
 * reset clears everything and restarts the clock, so the same task can report again.
 */
package com.alibaba.doraemon.impl.statistics.unify.task;

import android.os.SystemClock;

import com.alibaba.doraemon.DoraemonSwitch;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Times one flow from its start: each step's offset from the start, the first error, the total.
 * end() reports them once through DoraemonSwitch.safeStatistic under the monitor point (else the
 * business type), with the module, business type, flow id and network type.
 */
public class FullFlowTaskImpl implements FullFlowTask {
    private final String mMonitorModule;
    private final String mMonitorPoint;
    private final String mBizType;
    private final String mCid;
    private final int mNetworkType;
    /**
     * Insertion-ordered, and the first call for a step name wins; values are milliseconds from
     * mStartTime, so a start at 1000 and a step at 1350 store 350.0.
     */
    private final Map<String, Double> mSteps = new LinkedHashMap<String, Double>();
    private long mStartTime = SystemClock.elapsedRealtime();
    private String mErrorCode;
    private String mErrorMsg;
    private boolean mEnded;

    public FullFlowTaskImpl(String monitorModule, String monitorPoint, String bizType, String cid, int networkType) {
        mMonitorModule = monitorModule;
        mMonitorPoint = monitorPoint;
        mBizType = bizType;
        mCid = cid;
        mNetworkType = networkType;
    }

    @Override
    public synchronized void setStartTime(long startTime) {
        mStartTime = startTime;
    }

    @Override
    public synchronized void reset() {
        mSteps.clear();
        mErrorCode = null;
        mErrorMsg = null;
        mEnded = false;
        mStartTime = SystemClock.elapsedRealtime();
    }

    @Override
    public synchronized void startStep(String stepName) {
        if (stepName != null && !mSteps.containsKey(stepName)) {
            mSteps.put(stepName, (double) (SystemClock.elapsedRealtime() - mStartTime));
        }
    }

    @Override
    public synchronized void error(String errorCode, String errorMsg) {
        // Only the first error is kept; later ones are dropped even when their code differs.
        if (mErrorCode == null) {
            mErrorCode = errorCode;
            mErrorMsg = errorMsg;
        }
    }

    @Override
    public void end() {
        Map<String, String> strs = new HashMap<String, String>();
        Map<String, Double> doubles;
        synchronized (this) {
            // mEnded lets end report at most once until reset clears it.
            if (mEnded) {
                return;
            }
            mEnded = true;
            doubles = new HashMap<String, Double>(mSteps);
            // A step that is itself named "total" is overwritten here by the whole duration.
            doubles.put("total", (double) (SystemClock.elapsedRealtime() - mStartTime));
            strs.put("module", mMonitorModule);
            strs.put("bizType", mBizType);
            strs.put("cid", mCid);
            strs.put("networkType", String.valueOf(mNetworkType));
            strs.put("errorCode", mErrorCode);
            strs.put("errorMsg", mErrorMsg);
        }
        // The call runs outside the lock on the copies made above, so a startStep or reset after
        // this point does not change what is sent.
        DoraemonSwitch.safeStatistic(mMonitorPoint != null ? mMonitorPoint : mBizType, mCid, strs, doubles);
    }
}
