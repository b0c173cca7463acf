/*
 * Stand-in for the sync SDK's log hook (com.alibaba.android.sync, not served): the SDK hands each
 * of its log lines with its level to the handler the app sets (SyncManager.setLogHandler).
 */
package com.alibaba.android.sync;

public interface SyncLogHandler {
    void a(SyncLogLevel level, String message);
}
