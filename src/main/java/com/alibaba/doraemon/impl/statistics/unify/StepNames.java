package com.alibaba.doraemon.impl.statistics.unify;

/**
 * What a full-flow statistic's steps and errors are named by: an error that a module defines
 * reports its code through errorForMultiBizTypes.
 */
public class StepNames {
    public interface CustomError {
        String getErrorCode();
    }
}
