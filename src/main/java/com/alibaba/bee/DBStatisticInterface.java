package com.alibaba.bee;

/**
 * Receives the database layer's failure reports.
 */
public abstract class DBStatisticInterface {
    public abstract void onException(String dbName, String table, Throwable error);
}
