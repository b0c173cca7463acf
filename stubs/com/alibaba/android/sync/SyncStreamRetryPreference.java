/*
 * Stand-in for the sync SDK's stream retry setting (com.alibaba.android.sync, not served): the
 * retry of data requests and of rebases.
 */
package com.alibaba.android.sync;

public class SyncStreamRetryPreference {
    public final SyncRetryExponential dataRetry;
    public final SyncRetryExponential rebaseRetry;

    public SyncStreamRetryPreference(SyncRetryExponential dataRetry, SyncRetryExponential rebaseRetry) {
        this.dataRetry = dataRetry;
        this.rebaseRetry = rebaseRetry;
    }
}
