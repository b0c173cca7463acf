/*
 * Stand-in for the sync SDK's choice when handing data on times out (com.alibaba.android.sync,
 * not served).
 */
package com.alibaba.android.sync;

public enum SyncDispatchTimeoutOption {
    RETRY
}
