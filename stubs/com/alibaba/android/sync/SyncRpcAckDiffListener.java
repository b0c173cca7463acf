/*
 * Stand-in for the sync SDK's ackDiff answer (com.alibaba.android.sync, not served): done or the
 * failure.
 */
package com.alibaba.android.sync;

public interface SyncRpcAckDiffListener {
    void onSuccess();

    void onFailure(SyncError error);
}
