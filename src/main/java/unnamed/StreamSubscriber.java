package unnamed;

/**
 * Subscribes to the given stream ids and reports the outcome through the callback.
 * MoziSubscriber is the Mozi client's subscriber (CallSession.getSubscriber): remote streams with
 * the media their render params ask for, the room's mixed audio, and listeners of a stream's
 * subscription.
 */
public interface StreamSubscriber {
    void subscribe(RemoteStream2 remoteStream, RenderParams renderParams, ResultCallback16 callback);

    void unsubscribeStream(RemoteStream2 remoteStream, boolean immediately);

    MediaParams getMediaParams(RemoteStream2 remoteStream, RenderParams renderParams);

    MediaParams getMediaParamsByLevel(RemoteStream2 remoteStream, RenderParams renderParams);

    void captureFrame(String streamId, ResultCallback16<FrameResult> callback);

    void subscribeAudio(ResultCallback16 callback);

    void unsubscribeAudio();

    boolean isSubscribed();

    boolean isStrategyReady();

    void addStreamListener(RemoteStream2 remoteStream, StreamSubscriptionListener listener);

    void removeStreamListener(RemoteStream2 remoteStream, StreamSubscriptionListener listener);
}
