package unnamed;

/**
 * A recorder minutes as the generate request names it (SnapshotMappingKt.toModelOrNull):
 * the device id, the file's number on the device, its cloud file id and the owning account.
 */
public final class ModelRecord {
    public final String id;
    public final long type;
    public final String name;
    public final int source;
    public final String extra;

    public ModelRecord(String id, long type, String name, int source, String extra) {
        this.id = id;
        this.type = type;
        this.name = name;
        this.source = source;
        this.extra = extra;
    }
}
