/*
 * Stand-in for the sync SDK's device manager setting (com.alibaba.android.sync, not served): the
 * identity the device manager syncs as.
 */
package com.alibaba.android.sync;

public class SyncDevicePreference {
    public final String identity;

    public SyncDevicePreference(String identity) {
        this.identity = identity;
    }
}
