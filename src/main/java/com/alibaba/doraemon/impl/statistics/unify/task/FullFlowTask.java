package com.alibaba.doraemon.impl.statistics.unify.task;

/**
 * One measured flow (an upload, a message send) of a business type, as FullFlowStatisticsManager
 * starts, steps, fails and ends it.
 */
public interface FullFlowTask {
    void setStartTime(long startTime);

    void reset();

    void startStep(String stepName);

    void error(String errorCode, String errorMsg);

    void end();
}
