/*
 * Stand-in for Alipay's logging API (not served): the trace logger, whose lines go to the Android
 * log (part infra).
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

    public static final class TraceLogger {
        public void warn(String tag, String message) {
            Log.w(tag, message);
        }
    }
}
