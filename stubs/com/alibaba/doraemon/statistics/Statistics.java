/*
 * Stand-in for the Doraemon SDK's Statistics artifact ("STATISTICS"), which no registry serves:
 * the statistics calls the app makes. LogStatistics records them.
 */
package com.alibaba.doraemon.statistics;

import android.app.Application;

import com.alibaba.mtl.appmonitor.model.DimensionSet;
import com.alibaba.mtl.appmonitor.model.DimensionValueSet;
import com.alibaba.mtl.appmonitor.model.MeasureSet;
import com.alibaba.mtl.appmonitor.model.MeasureValueSet;

public interface Statistics {
    void initTBS(Application application, String channel, int runningMode, String appKey, String appSecret);

    void setUid(String uid);

    void userLogin(String uid);

    void register(String module, String monitorPoint, DimensionSet dimensions, MeasureSet measures);

    void commit(String module, String monitorPoint, DimensionValueSet dimensionValues, MeasureValueSet measureValues);

    void commitCountEvent(String module, String monitorPoint, double value);

    void commitCountEvent(String module, String monitorPoint, String arg, double value);

    void commitRateSuccess(String module, String monitorPoint);

    void commitRateFail(String module, String monitorPoint, String errorCode, String errorMessage);
}
