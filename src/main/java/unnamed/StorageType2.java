package unnamed;

/**
 * Where a Holmes subscription keeps its records (startSpecialDetecting); value is the number the
 * native tracer takes.
 */
public enum StorageType2 {
    HolmesStorageFile(0),
    HolmesStorageMemory(1);

    public final int value;

    StorageType2(int value) {
        this.value = value;
    }
}
