/*
 * Stand-in for the sync SDK's stream data handler (com.alibaba.android.sync, not served): what a
 * manager hands a stream's delivered data to (SyncProxy adds and removes them by stream id).
 */
package com.alibaba.android.sync;

import java.util.ArrayList;

public interface SyncStreamDataHandler {
    void onReceived(ArrayList<SyncData> dataList, SyncDataExtend dataExtend, SyncStreamAck ack);
}
