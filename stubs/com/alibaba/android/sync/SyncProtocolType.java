/*
 * Stand-in for the sync SDK's topic delivery types (com.alibaba.android.sync, not served).
 */
package com.alibaba.android.sync;

public enum SyncProtocolType {
    RELIABLE,
    UNRELIABLE,
    HYBRID
}
