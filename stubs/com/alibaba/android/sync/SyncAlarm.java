/*
 * Stand-in for the sync SDK's alarm hook (com.alibaba.android.sync, not served): what the SDK calls
 * with a failure's type, client error code and reason; the app implements it (SyncAlarmImpl).
 */
package com.alibaba.android.sync;

public interface SyncAlarm {
    void b(SyncAlarmType type, SyncErrClientCode code, String reason);
}
