package unnamed;

/**
 * Callback that receives a DingerRecordingStatus; the argument is marked non-null.
 */
public interface ResultListener {
    void onResult(@NonNull2 DingerRecordingStatus dingerRecordingStatus);
}
