/*
 * Stand-in for the Alipay mobile logging API's LoggerFactory (not served): its trace logger
 * writes to the Android log.
 */
package com.alipay.mobile.common.logging.api;

import android.util.Log;

public final class LoggerFactory {
    private static final TraceLogger TRACE_LOGGER = new TraceLogger();

    private LoggerFactory() {
    }

    public static TraceLogger getTraceLogger() {
        return TRACE_LOGGER;
    }

    /** The trace logger: warnings go to the Android log under the given tag. */
    public static final class TraceLogger {
        public void warn(String tag, String msg) {
            Log.w(tag, msg);
        }

        public void warn(String tag, Throwable e) {
            Log.w(tag, e);
        }
    }
}
