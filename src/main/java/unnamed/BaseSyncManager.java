package unnamed;

import com.alibaba.android.sync.StreamEventListener;
import com.alibaba.android.sync.SyncData;
import com.alibaba.android.sync.SyncDataExtend;
import com.alibaba.android.sync.SyncStreamAck;
import com.alibaba.android.sync.SyncStreamDataHandler;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One sync manager of a SyncManagerPool (SyncProxy over the sync SDK, AuxSyncManager): the pool
 * opens, runs and resets it and hands it the streams and event listeners. A subscribed stream
 * handle gets one data handler, kept until the handle is unsubscribed.
 */
public abstract class BaseSyncManager {

    private final Map<TypedMessageListener.StreamHandle, SyncStreamDataHandler> receivers = new ConcurrentHashMap<>();

    /** Resets the manager (the pool's reset). */
    public abstract void init();

    public abstract void storeHandler(String streamId, SyncStreamDataHandler handler);

    public abstract void releaseHandler(String streamId, SyncStreamDataHandler handler);

    /** Adds an event listener; false when the manager refused it. */
    public abstract boolean canSync(StreamEventListener listener);

    /** Removes an event listener; false when the manager refused. */
    public abstract boolean canReceive(StreamEventListener listener);

    public abstract void onSubscribe(TypedMessageListener.StreamHandle streamHandle);

    /** The manager's sync context, or null. */
    public abstract byte[] getSnapshot();

    /** Opens the manager; false on an error. */
    public abstract boolean isRunning();

    /** Runs the manager; false on an error. */
    public abstract boolean isConnected();

    /** Stores the handle's data handler under its stream id. */
    public void addHandler(TypedMessageListener.StreamHandle streamHandle) {
        SyncStreamDataHandler receiver = receivers.get(streamHandle);
        if (receiver == null) {
            receiver = new StreamReceiver(streamHandle.getStreamId());
            receivers.put(streamHandle, receiver);
        }
        storeHandler(streamHandle.getStreamId(), receiver);
    }

    /** Releases the handle's data handler. */
    public void unregisterHandler(TypedMessageListener.StreamHandle streamHandle) {
        SyncStreamDataHandler receiver = receivers.remove(streamHandle);
        if (receiver != null) {
            releaseHandler(streamHandle.getStreamId(), receiver);
        }
    }

    /**
     * A stream's data handler. The sync SDK's data carries nothing the tree reads (its typed
     * handlers get their payloads through the app's own push path), so it records each delivery.
     */
    public static final class StreamReceiver implements SyncStreamDataHandler {
        public final String streamId;

        public StreamReceiver(String streamId) {
            this.streamId = streamId;
        }

        @Override
        public void onReceived(ArrayList<SyncData> dataList, SyncDataExtend dataExtend, SyncStreamAck ack) {
            TraceUploader.logSyncV2("BaseSyncManager", "stream data, streamId:", streamId, ", size:",
                    dataList == null ? 0 : dataList.size());
        }
    }
}
