/*
 * Adapts a stream handle to the SyncWrapperBase form: the sync key and type go to the superclass,
 * and the handle's stream handler is kept. handleReceived forwards each batch unchanged, along
 * with its extension data and ack.
 */
package unnamed;

import com.alibaba.android.sync.SyncData;
import com.alibaba.android.sync.SyncDataExtend;
import com.alibaba.android.sync.SyncStreamAck;
import com.alibaba.android.sync.SyncStreamDataHandler;

import java.util.ArrayList;

public class NestSyncStreamDataHandlerWrapper extends SyncWrapperBase {
    public final SyncStreamDataHandler handler;

    public NestSyncStreamDataHandlerWrapper(TypedMessageListener.StreamHandle streamHandle) {
        super(streamHandle.getSyncKey(), streamHandle.getSyncType());
        this.handler = streamHandle.streamHandler;
    }

    public void handleReceived(ArrayList<SyncData> dataList, SyncDataExtend dataExtend, SyncStreamAck ack) {
        SyncStreamDataHandler syncStreamDataHandler = this.handler;
        // With a null handler, the batch and its ack are not passed anywhere, and only a trace log
        // line is written.
        if (syncStreamDataHandler != null) {
            syncStreamDataHandler.onReceived(dataList, dataExtend, ack);
        } else {
            TraceUploader.logSyncV2("NestSyncStreamDataHandlerWrapper", "nest handler is null");
        }
    }
}
