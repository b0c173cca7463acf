package owt.base;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The OWT SDK's stream published by another participant: its id, who published it,
 * its state, and the observers told when it ends or changes.
 */
public class RemoteStream extends Stream {
    public enum ReceivingState { RECEIVING, STOPPED }

    public enum StreamStatus { Active, Inactive }

    /** A stream's video content; the value is its name in the signalling. */
    public enum VideoContentType {
        Camera("camera"), Screencast("screen-cast");

        private final String value;

        VideoContentType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public interface StreamObserver {
        void onEnded();

        void onUpdated();

        /** A track of the stream was turned on or off on the server. */
        default void onTrackChanged(String trackId, MediaConstraints.TrackKind kind, boolean enabled) {
        }

        default void onActiveChanged(boolean active) {
        }

        default void onReceivingStateChanged(ReceivingState state) {
        }

        default void onBlockedChanged(boolean blocked) {
        }
    }

    /** What a stream's renderers hear: its media is ready, gone, or its audio was muted/unmuted. */
    public interface MediaStateListener {
        void onReady();

        void onUnavailable();

        void onMuteChanged(boolean muted);
    }

    private final String id;
    private final String origin;
    protected final CopyOnWriteArrayList<MediaStateListener> mediaStateListeners = new CopyOnWriteArrayList<>();
    public VideoContentType videoContentType = VideoContentType.Camera;
    public volatile StreamStatus status = StreamStatus.Active;
    /** The video as published (0 where the server did not say). */
    public final VideoFormat videoFormat = new VideoFormat();
    protected final CopyOnWriteArrayList<StreamObserver> observers = new CopyOnWriteArrayList<>();

    public RemoteStream(String id, String origin) {
        this.id = id;
        this.origin = origin;
    }

    @Override
    public String id() {
        return id;
    }

    public String origin() {
        return origin;
    }

    public VideoContentType getVideoContentType() {
        return videoContentType;
    }

    public StreamStatus getStatus() {
        return status;
    }

    public void addObserver(StreamObserver observer) {
        if (observer != null) {
            observers.addIfAbsent(observer);
        }
    }

    public void removeObserver(StreamObserver observer) {
        observers.remove(observer);
    }

    public void addListener(MediaStateListener listener) {
        if (listener != null) {
            mediaStateListeners.addIfAbsent(listener);
        }
    }

    public void removeListener(MediaStateListener listener) {
        mediaStateListeners.remove(listener);
    }

    /** The stream's media arrived on its subscription. */
    public void notifyMediaReady() {
        for (MediaStateListener listener : mediaStateListeners) {
            listener.onReady();
        }
    }

    public void notifyMuteChanged(boolean muted) {
        for (MediaStateListener listener : mediaStateListeners) {
            listener.onMuteChanged(muted);
        }
    }

    /**
     * The conference ended this stream: it turns inactive, each observer is told once and its
     * media listeners hear it is unavailable.
     */
    public void onEnded() {
        status = StreamStatus.Inactive;
        for (StreamObserver observer : observers) {
            observer.onEnded();
        }
        for (MediaStateListener listener : mediaStateListeners) {
            listener.onUnavailable();
        }
    }

    public VideoFormat getVideoFormat() {
        return videoFormat;
    }

    /** A live conference stream has no position to move to: always false. */
    public boolean seekTo(long position) {
        return false;
    }

    public void onUpdated() {
        for (StreamObserver observer : observers) {
            observer.onUpdated();
        }
    }

    /** A stream's published video size and frame rate. */
    public static final class VideoFormat {
        public int width;
        public int height;
        public int frameRate;
    }
}
