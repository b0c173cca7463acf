package unnamed;

/**
 * Receives one outcome: a success string, or a failure code with its message.
 */
public interface ResultCallback25 {
    void onSuccess(@NonNull2 String nativeAd);

    void onFailure(@NonNull2 String errorCode, @NonNull2 String errorMessage);
}
