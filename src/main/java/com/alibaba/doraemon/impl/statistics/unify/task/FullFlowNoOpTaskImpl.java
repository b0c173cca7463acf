package com.alibaba.doraemon.impl.statistics.unify.task;

/** The task handed out when the business type is off, sampled out or not given: records nothing. */
public class FullFlowNoOpTaskImpl implements FullFlowTask {
    @Override
    public void setStartTime(long startTime) {
    }

    @Override
    public void reset() {
    }

    @Override
    public void startStep(String stepName) {
    }

    @Override
    public void error(String errorCode, String errorMsg) {
    }

    @Override
    public void end() {
    }
}
