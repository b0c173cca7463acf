package unnamed;

/**
 * The room's mixed audio: the client's "common" mixed stream is subscribed through the
 * client's subscriber, audio only, once the room has one (before that a subscribe succeeds with
 * nothing to hear); the audio track is switched on the subscription; unsubscribing
 * or detaching ends the subscription.
 */
public class DefaultSubscribeStrategy implements SubscribeStrategy {
    public static final String TAG = "AudioSubscriber";

    public final CallSession session;
    public volatile boolean audioActive = true;
    public RemoteStream2 subscribedStream;

    public DefaultSubscribeStrategy(CallSession session) {
        this.session = session;
    }

    @Override
    public ForwardMode getMode() {
        return ForwardMode.MIXED;
    }

    @Override
    public boolean isReady() {
        return session != null && session.getCommonMixedStream() != null;
    }

    @Override
    public void subscribe(ResultCallback16 callback) {
        RemoteStream2 stream = session == null ? null : session.getCommonMixedStream();
        StreamSubscriber subscriber = session == null ? null : session.getSubscriber();
        if (subscriber == null) {
            CallbackUtils3.notifyError(callback, ErrorFactory.create("no subscriber"));
            return;
        }
        if (stream == null || stream == subscribedStream) {
            // No mixed audio in the room yet (nothing to hear): the manager subscribes again when
            // a stream comes.
            CallbackUtils3.notifySuccess(callback, null);
            return;
        }
        subscriber.subscribe(stream, new RenderParams(false, true), new ResultCallback16<Object>() {
            @Override
            public void onError(ErrorFactory error) {
                AppLogger.warn(TAG, "subscribe mixed audio failed " + ErrorFactory.describe(error));
                CallbackUtils3.notifyError(callback, error);
            }

            @Override
            public void onSuccess(Object result) {
                synchronized (DefaultSubscribeStrategy.this) {
                    subscribedStream = stream;
                }
                if (!audioActive) {
                    applyAudioTrack(stream, false);
                }
                CallbackUtils3.notifySuccess(callback, result);
            }
        });
    }

    @Override
    public void unsubscribe() {
        RemoteStream2 stream;
        synchronized (this) {
            stream = subscribedStream;
            subscribedStream = null;
        }
        if (stream != null && session != null && session.getSubscriber() != null) {
            session.getSubscriber().unsubscribeStream(stream, false);
        }
    }

    @Override
    public boolean isAudioActive() {
        return audioActive;
    }

    @Override
    public void enableAudioTrack(boolean enable) {
        audioActive = enable;
        RemoteStream2 stream;
        synchronized (this) {
            stream = subscribedStream;
        }
        if (stream != null) {
            applyAudioTrack(stream, enable);
        }
    }

    public void applyAudioTrack(RemoteStream2 stream, boolean enable) {
        MediaSource source = session.getMediaSource();
        if (source != null && stream instanceof StreamSessionAdapter) {
            source.setTrackState(stream.getId(), ((StreamSessionAdapter) stream).getMediaStream(), enable);
        }
    }

    @Override
    public void detach() {
        unsubscribe();
    }
}
