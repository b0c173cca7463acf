/*
 * Stand-in for the sync SDK's getState answer (com.alibaba.android.sync, not served): the encoded
 * state or the failure.
 */
package com.alibaba.android.sync;

public interface SyncRpcGetStateListener {
    void onSuccess(byte[] data);

    void onFailure(SyncError error);
}
