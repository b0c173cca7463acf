/*
 * Stand-in for the sync SDK's log levels (com.alibaba.android.sync, not served), lowest first;
 * the app forwards what is above debug.
 */
package com.alibaba.android.sync;

public enum SyncLogLevel {
    LOG_DEBUG(0),
    LOG_INFO(1),
    LOG_ERROR(2);

    private final int value;

    SyncLogLevel(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
