package unnamed;

/**
 * The owner of a bucket or of a stored object in the upload SDK's listings (OssBucket.owner,
 * DeviceRecord.state): its id and display name.
 */
public class BucketOwner {
    public String id;
    public String displayName;

    @Override
    public String toString() {
        return "Owner [name=" + displayName + ",id=" + id + "]";
    }
}
