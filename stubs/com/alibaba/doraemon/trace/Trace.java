/*
 * Stand-in for the Doraemon SDK's Trace artifact ("TRACE"/"TRACE2", not served): the trace log a
 * module writes between startTrace and endTrace. TraceLog writes it to the Android log.
 */
package com.alibaba.doraemon.trace;

public interface Trace {
    void startTrace(String action, String path);

    void endTrace();

    void finish();

    void error(String message);

    void info(Object key, String value);

    void logError(String message);

    void logInfoForced(String message);

    Runnable wrapRunnable(Runnable runnable);
}
