package unnamed;

/**
 * Receives minutes results, recognized sentences and errors with integer codes.
 */
public interface AuthResultCallback{
    void onResponse(@NonNull2 MinutesResult minutesResult);

    void onError(int errorCode, @NonNull2 String errorMessage);

    void onResult(@NonNull2 Sentence sentence);
}
