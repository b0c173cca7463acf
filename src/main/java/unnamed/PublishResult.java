package unnamed;

import java.util.Optional;
import owt.base.MediaConstraints;
import owt.base.statistics.ChannelEventTracker;

/**
 * The handle of one subscribed remote stream, what a subscribe callback receives (the
 * one-PC client's subscribe requests name it as well): the server's subscription ids of the
 * stream's audio and video track and which of them the server says is active. The client
 * releases it when the stream is unsubscribed.
 */
public class PublishResult {
    public final String id;
    public final ConferenceClient3 client;
    public final Optional<ChannelEventTracker> tracker;
    public volatile String audioSubscriptionId;
    public volatile String videoSubscriptionId;
    public volatile boolean audioActive = true;
    public volatile boolean videoActive = true;
    public volatile boolean released;

    public PublishResult(String id, ConferenceClient3 client, Optional<ChannelEventTracker> tracker) {
        this.id = id;
        this.client = client;
        this.tracker = tracker == null ? Optional.empty() : tracker;
    }

    public String id() {
        return id;
    }

    /** What the subscription carries, in the track kinds' words ("audio", "video", "av"); null for neither. */
    public String kind() {
        boolean audio = audioSubscriptionId != null;
        boolean video = videoSubscriptionId != null;
        if (audio && video) {
            return MediaConstraints.TrackKind.AUDIO_AND_VIDEO.kind;
        }
        return audio ? MediaConstraints.TrackKind.AUDIO.kind : video ? MediaConstraints.TrackKind.VIDEO.kind : null;
    }

    /** The subscription as logs name it: its id and kind. */
    public String label() {
        return id + "(" + kind() + ")";
    }

    public void setTrackActive(MediaConstraints.TrackKind kind, boolean active) {
        if (kind != MediaConstraints.TrackKind.VIDEO) {
            audioActive = active;
        }
        if (kind != MediaConstraints.TrackKind.AUDIO) {
            videoActive = active;
        }
    }

    public void release() {
        released = true;
    }
}
