package unnamed;

/**
 * Single-method interface, so callers can pass a lambda.
 */
public interface AudioMemoSessionCallback {
    void onResult(@gh8 DingerAudioMemoSession session);
}
