/*
 * Stand-in for the sync SDK's SyncError (com.alibaba.android.sync, not served): the numeric code
 * and reason of a failed sync, as SyncLoadReporter reports them (part network).
 */
package com.alibaba.android.sync;

public class SyncError {
    public int code;
    public String reason;
}
