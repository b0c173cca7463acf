package unnamed;

import java.lang.reflect.Type;

/**
 * Sync stream descriptions: which stream a data handler serves and the type its payloads decode to.
 */
public final class TypedMessageListener {
    private TypedMessageListener() {
    }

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

        public boolean isRaw() {
            return payloadType == null || payloadType == byte[].class;
        }

        public Type getType(int objectType) {
            return payloadType;
        }
    }
}
