/*
 * Two storage kinds. allTypes returns a new array of both in declaration order, and the int
 * constructor argument is ignored.
 */
package unnamed;

public enum StorageType {
    CLOUD_STORAGE(0),
    TEMPORARY_FOR_MINUTES(0)
    ;

    StorageType() {}

    public static final StorageType[] allTypes() {
        return new StorageType[]{
                CLOUD_STORAGE,
                TEMPORARY_FOR_MINUTES
        };
    }

    StorageType(int i) {}

}
