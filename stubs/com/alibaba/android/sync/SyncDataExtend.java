/*
 * Stand-in for the sync SDK's extra fields of a data delivery (com.alibaba.android.sync, not
 * served): the unit it belongs to and the oldest create time the server keeps for it (SyncHelper
 * saves it).
 */
package com.alibaba.android.sync;

public class SyncDataExtend {
    public String unit;
    public long minCreateTime;
}
