package unnamed;

/**
 * One way of receiving the room's audio: AudioSubscriptionManager subscribes and
 * unsubscribes it for MoziSubscriber's subscribeAudio/unsubscribeAudio, switches its audio track,
 * and asks whether it can subscribe yet.
 */
public interface SubscribeStrategy {
    ForwardMode getMode();

    void subscribe(ResultCallback16 callback);

    void unsubscribe();

    boolean isAudioActive();

    void enableAudioTrack(boolean enable);

    /** Whether what it subscribes to is in the room yet. */
    boolean isReady();

    void detach();
}
