/*
 * Stand-in for the sync SDK's retry setting of unreliable topics (com.alibaba.android.sync, not
 * served).
 */
package com.alibaba.android.sync;

public class SyncUnreliableRetryPreference {
    public boolean unreliableEnableRetry;
    public int unreliableRetryMaxCount;
    public int unreliableRetryDelayTime;
}
