package unnamed;

import androidx.annotation.NonNull;

/**
 * Hears one remote stream of the Mozi client get or lose its subscription (the stream's
 * sink attached or dropped — StreamSessionAdapter tells its listeners, the VAD component listens).
 */
public interface StreamSubscriptionListener {
    void onStreamAdded(@NonNull RemoteStream2 stream);

    void onStreamRemoved(@NonNull RemoteStream2 stream);
}
