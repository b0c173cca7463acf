/*
 * Stand-in for the sync SDK's device manager (com.alibaba.android.sync, not served): a manager
 * that syncs as a device identity rather than an account; it works as SyncManager does.
 */
package com.alibaba.android.sync;

public class SyncDeviceManager extends SyncManager {

    private SyncDeviceManager(SyncDevicePreference preference, SyncRpc rpc, SyncNotifier notifier, SyncAlarm alarm) {
        super(new SyncPreference(null, null, null, 0, 0, 0, 0, preference == null ? null : preference.identity,
                false, 0, 0, null), rpc, notifier, alarm);
    }

    public static SyncDeviceManager createManager(SyncDevicePreference preference, SyncRpc rpc, SyncNotifier notifier, SyncAlarm alarm) {
        return new SyncDeviceManager(preference, rpc, notifier, alarm);
    }
}
