/*
 * Stand-in for the IM SDK's sync v2 SyncException (Alibaba's wukong SDK, not served): a sync
 * failure, with the sync SDK's SyncError when the SDK gave one (SyncProxy and
 * SyncService3 throw it with a message, SyncLoadReporter reads the error).
 */
package com.alibaba.wukong.syncv2;

import com.alibaba.android.sync.SyncError;

public class SyncException extends Exception {
    private final SyncError syncError;

    public SyncException(String message) {
        this(message, null);
    }

    public SyncException(String message, SyncError syncError) {
        super(message);
        this.syncError = syncError;
    }

    public SyncError getSyncError() {
        return syncError;
    }
}
