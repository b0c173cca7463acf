package com.alibaba.bee;

/**
 * Told when a database is opened or closed.
 */
public interface DBStatusListener {
    void onStatusChanged(String dbName, boolean opened);
}
