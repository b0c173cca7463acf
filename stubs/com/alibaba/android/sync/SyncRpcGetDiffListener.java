/*
 * Stand-in for the sync SDK's getDiff answer (com.alibaba.android.sync, not served): the encoded
 * diff or the failure.
 */
package com.alibaba.android.sync;

public interface SyncRpcGetDiffListener {
    void onSuccess(byte[] data);

    void onFailure(SyncError error);
}
