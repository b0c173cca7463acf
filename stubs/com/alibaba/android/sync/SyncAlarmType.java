/*
 * Stand-in for the sync SDK's alarm type (com.alibaba.android.sync, not served): the kind of alarm
 * the SDK raises through SyncAlarm; SyncAlarmImpl reads only the error code beside it.
 */
package com.alibaba.android.sync;

public enum SyncAlarmType {
    ERROR
}
