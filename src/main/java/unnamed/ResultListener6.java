package unnamed;

public interface ResultListener6 {
    /**
     * Both arguments are annotated non-null for implementers.
     */
    void onResult(@NonNull2 DingerSession dingerSession, @NonNull2 DingerSyncedFile dingerSyncedFile);
}
