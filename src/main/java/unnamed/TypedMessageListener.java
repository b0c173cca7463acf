package unnamed;

import java.lang.reflect.Type;
import java.util.List;

/**
 * A part's handler of one pushed object type on a sync channel (the mozi, device event, trace and
 * upload-config push handlers extend it): registered with HandlerRegistry, it gets the decoded
 * payloads in onReceive. StreamHandle describes which stream a data handler serves and the type its
 * payloads decode to.
 */
public abstract class TypedMessageListener<T> implements DataHandler<Object> {
    public final SyncMode2 syncMode;
    private final StreamHandle handle = new StreamHandle();

    protected TypedMessageListener(SyncMode2 syncMode, String streamId, int objectType, Class<T> payloadType) {
        this.syncMode = syncMode;
        handle.setStreamId(streamId);
        handle.setTypeInfo(objectType, payloadType);
    }

    /** A handler on the main sync channel. */
    protected TypedMessageListener(String streamId, int objectType, Class<T> payloadType) {
        this(SyncMode2.SYNC, streamId, objectType, payloadType);
    }

    @Override
    public StreamHandle getConfig() {
        return handle;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onData(List<Object> data, SyncAck ack) {
        onReceive((List<T>) (List<?>) data, ack);
    }

    /** The decoded payloads of one push, with its ack record. */
    public abstract void onReceive(List<T> data, SyncAck ack);

    /** A stream: its id, the object type it serves and the class its payloads decode to (null = raw bytes). */
    public static class StreamHandle {
        public String streamId;
        public int objectType;
        public Class<?> payloadType;

        public void setTypeInfo(int objectType, Class<?> payloadType) {
            this.objectType = objectType;
            this.payloadType = payloadType;
        }

        public void setStreamId(String streamId) {
            this.streamId = streamId;
        }

        public String getStreamId() {
            return streamId;
        }

        /** Whether the handle names a stream (SyncHelper.isValidResult). */
        public boolean isValid() {
            return streamId != null && !streamId.isEmpty();
        }

        public boolean isRaw() {
            return payloadType == null || payloadType == byte[].class;
        }

        public Type getType(int objectType) {
            return payloadType;
        }
    }
}
