/*
 * Stand-in for the sync SDK's stream timeout setting (com.alibaba.android.sync, not served): how
 * long handing on data and rebases may take, in milliseconds, and what happens when they time out.
 */
package com.alibaba.android.sync;

public class SyncStreamTimeoutPreference {
    public int dataTimeout;
    public int rebaseTimeout;
    public SyncDispatchTimeoutOption dataDispatchOption;
    public SyncDispatchTimeoutOption rebaseDispatchOption;
}
