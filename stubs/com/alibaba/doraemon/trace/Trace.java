/*
 * Stand-in for the Doraemon SDK's Trace artifact ("TRACE"/"TRACE2", not served): the trace log a
 * module writes between startTrace and endTrace. TraceLog writes it to the Android log and keeps
 * the recent lines for the log upload's export.
 */
package com.alibaba.doraemon.trace;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;

public interface Trace {
    /** Writes the lines of one session ("<uid>/<bizType>") logged between from and to. */
    void fill2OutputStream(OutputStream out, String session, int type, Date from, Date to) throws IOException;

    /** Writes the lines of every session of one uid ("<uid>/...") logged between from and to. */
    void fillAll2OutputStream(String uid, OutputStream out, int type, Date from, Date to) throws IOException;

    void startTrace(String action, String path);

    void endTrace();

    void finish();

    void error(String message);

    void info(Object key, String value);

    void logError(String message);

    void logInfoForced(String message);

    Runnable wrapRunnable(Runnable runnable);
}
