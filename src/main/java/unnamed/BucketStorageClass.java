package unnamed;

/**
 * The storage class of a bucket as the listings spell it (OssBucket.setStorageClass).
 */
public enum BucketStorageClass {
    STANDARD("Standard"),
    IA("IA"),
    ARCHIVE("Archive"),
    UNKNOWN("Unknown");

    public final String value;

    BucketStorageClass(String value) {
        this.value = value;
    }

    /** Throws IllegalArgumentException for a spelling that is not one of the classes. */
    public static BucketStorageClass parse(String value) {
        for (BucketStorageClass storageClass : values()) {
            if (storageClass.value.equals(value)) {
                return storageClass;
            }
        }
        throw new IllegalArgumentException("Unable to parse " + value);
    }
}
