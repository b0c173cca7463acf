package com.alibaba.bee;

/**
 * Told when a table has been created from its entry class.
 */
public interface DBTableListener {
    void onTableCreated(String dbName, String table);
}
