package com.alibaba.bee;

import android.util.Log;

import com.alibaba.bee.impl.DBAdapter;

/**
 * Reports a failed database operation to the log and to the statistics interface.
 */
public final class ExceptionUtils {
    private ExceptionUtils() {
    }

    public static void exceptionMonitor(String dbName, String table, DBAdapter adapter, Throwable error) {
        Log.e("DBManager", "db=" + dbName + " table=" + table + " path=" + (adapter == null ? null : adapter.getPath(dbName)), error);
        DBManager.getInstance().getDBStatisticInterface().onException(dbName, table, error);
    }
}
