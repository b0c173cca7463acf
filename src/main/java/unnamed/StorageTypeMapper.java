package unnamed;

/**
 * The cloud file's source code for a storage type: 1 for a file kept in cloud storage, 0 for one
 * uploaded only to make minutes from (FileDTO.source; TaskStateKt reads 1 as a cloud-only file).
 */
public final class StorageTypeMapper {
    private StorageTypeMapper() {
    }

    public static int toSource(StorageType storageType) {
        return storageType == StorageType.CLOUD_STORAGE ? 1 : 0;
    }
}
