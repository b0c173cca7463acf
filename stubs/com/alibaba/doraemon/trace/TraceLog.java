/*
 * Stand-in for the Doraemon SDK's trace writer (not served): each trace line goes to the Android
 * log under "Trace", prefixed with the action and path given to startTrace on this thread, and the
 * last MAX_LINES lines are kept with their time and session path for fill2OutputStream. The
 * export type is not told apart: the stand-in keeps one kind of line.
 */
package com.alibaba.doraemon.trace;

import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TraceLog implements Trace {
    public static final String TAG = "Trace";

    public static final int MAX_LINES = 5000;

    private final ThreadLocal<String> mCurrent = new ThreadLocal<String>();
    /** Each entry: time in ms, session path, line. */
    private final ArrayDeque<Object[]> mLines = new ArrayDeque<Object[]>();

    private void keep(String line) {
        String current = mCurrent.get();
        String path = current == null ? "" : current.substring(0, current.indexOf('#'));
        synchronized (mLines) {
            if (mLines.size() >= MAX_LINES) {
                mLines.removeFirst();
            }
            mLines.addLast(new Object[]{System.currentTimeMillis(), path, prefix() + line});
        }
    }

    private void fill(OutputStream out, String path, boolean byPrefix, Date from, Date to) throws IOException {
        List<Object[]> lines;
        synchronized (mLines) {
            lines = new ArrayList<Object[]>(mLines);
        }
        for (Object[] l : lines) {
            long t = (Long) l[0];
            String p = (String) l[1];
            if ((byPrefix ? p.startsWith(path) : p.equals(path)) && t >= from.getTime() && t <= to.getTime()) {
                out.write((l[2] + "\n").getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    @Override
    public void fill2OutputStream(OutputStream out, String session, int type, Date from, Date to) throws IOException {
        fill(out, session, false, from, to);
    }

    @Override
    public void fillAll2OutputStream(String uid, OutputStream out, int type, Date from, Date to) throws IOException {
        fill(out, uid + "/", true, from, to);
    }

    @Override
    public void startTrace(String action, String path) {
        mCurrent.set(path + "#" + action);
    }

    @Override
    public void endTrace() {
        mCurrent.remove();
    }

    @Override
    public void finish() {
        endTrace();
    }

    private String prefix() {
        String current = mCurrent.get();
        return current == null ? "" : "[" + current + "] ";
    }

    @Override
    public void error(String message) {
        keep(message);
        Log.e(TAG, prefix() + message);
    }

    @Override
    public void info(Object key, String value) {
        keep(key + ": " + value);
        Log.i(TAG, prefix() + key + ": " + value);
    }

    @Override
    public void logError(String message) {
        keep(message);
        Log.e(TAG, prefix() + message);
    }

    @Override
    public void logInfoForced(String message) {
        keep(message);
        Log.i(TAG, prefix() + message);
    }

    @Override
    public Runnable wrapRunnable(final Runnable runnable) {
        final String current = mCurrent.get();
        return () -> {
            String old = mCurrent.get();
            mCurrent.set(current);
            try {
                runnable.run();
            } finally {
                mCurrent.set(old);
            }
        };
    }
}
