package unnamed;

/** Row filters of the local index of device recordings, as the index's own queries select them. */
public final class AudioEntryFilters {
    private AudioEntryFilters() {
    }

    /** Whether the entry's generate-minutes-required flag equals the requested one. */
    public static boolean matchesFlag(AudioRecordEntry entry, boolean required) {
        return entry.generateMinutesRequired == required;
    }

    /** Not yet uploaded: no cloud file, or no stored content and the upload not completed (2). */
    public static boolean isPending(AudioRecordEntry entry) {
        return entry.fileId.isEmpty() || (entry.dentryUuid.isEmpty() && entry.uploadStatus != 2);
    }

    /** Has local audio to hand on: a path and a size. */
    public static boolean isTransferable(AudioRecordEntry entry) {
        return !entry.filePath.isEmpty() && entry.fileSize > 0;
    }
}
