/*
 * Stand-in for the Doraemon SDK's trace writer (not served): each trace line goes to the Android
 * log under "Trace", prefixed with the action and path given to startTrace on this thread.
 */
package com.alibaba.doraemon.trace;

import android.util.Log;

public class TraceLog implements Trace {
    public static final String TAG = "Trace";

    private final ThreadLocal<String> mCurrent = new ThreadLocal<String>();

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
        Log.e(TAG, prefix() + message);
    }

    @Override
    public void info(Object key, String value) {
        Log.i(TAG, prefix() + key + ": " + value);
    }

    @Override
    public void logError(String message) {
        Log.e(TAG, prefix() + message);
    }

    @Override
    public void logInfoForced(String message) {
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
