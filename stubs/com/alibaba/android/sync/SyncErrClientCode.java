/*
 * Stand-in for the sync SDK's client error codes (com.alibaba.android.sync, not served): the codes
 * the IM sync classes compare and report (SyncAlarmImpl, SyncHelper, SyncRequestHandler). No error
 * is 0; the others are distinct.
 */
package com.alibaba.android.sync;

public enum SyncErrClientCode {
    SYNC_NO_ERROR(0),
    SYNC_INVALID_ARG(1),
    SYNC_REGISTER(2),
    SYNC_NOT_RUN(3),
    SYNC_TOPIC_LIST_EMPTY(4),
    SYNC_DATA_PACK(5),
    SYNC_DISPATCH_BIZ_DATA_TIMEOUT(6),
    SYNC_DISPATCH_BIZ_REBASE_TIMEOUT(7),
    DB_OPEN_MALFORMED(8),
    CLEAR_SYNC_POINT_ERROR(9),
    CLEAR_DB_ERROR(10);

    private final int value;

    SyncErrClientCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
