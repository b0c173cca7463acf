package unnamed;

/**
 * One object of a sync push: its stream, object type and payload.
 */
public final class SyncObject {
    public final String streamId;
    public final int objectType;
    public final byte[] payload;

    public SyncObject(String streamId, int objectType, byte[] payload) {
        this.streamId = streamId;
        this.objectType = objectType;
        this.payload = payload;
    }
}
