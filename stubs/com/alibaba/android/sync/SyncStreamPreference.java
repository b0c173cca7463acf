/*
 * Stand-in for the sync SDK's stream setting (com.alibaba.android.sync, not served): a stream a
 * manager registers (SyncHelper.createStreamPreference fills it).
 */
package com.alibaba.android.sync;

public class SyncStreamPreference {
    public String streamId;
    public String streamName;
    public SyncStreamTimeoutPreference timeoutPreference;
    public SyncStreamRetryPreference retryPreference;
    public SyncStreamCachePreference cachePrefernce;
}
