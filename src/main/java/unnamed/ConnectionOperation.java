package unnamed;

import java.util.Optional;
import owt.base.MediaConstraints;
import owt.base.statistics.ChannelEventTracker;

/**
 * The handle of one published local stream: the conference client hands it to the
 * publish callback. It keeps the server's publication ids of the stream's audio and video track
 * (the one-PC client publishes each track on its own) and which of them the server says is
 * active; stop() unpublishes the stream through the client.
 */
public class ConnectionOperation {
    public final String id;
    public final ConferenceClient3 client;
    public final Optional<ChannelEventTracker> tracker;
    public volatile String audioPublicationId;
    public volatile String videoPublicationId;
    public volatile boolean audioActive = true;
    public volatile boolean videoActive = true;
    public volatile boolean stopped;

    public ConnectionOperation(String id, ConferenceClient3 client, Optional<ChannelEventTracker> tracker) {
        this.id = id;
        this.client = client;
        this.tracker = tracker == null ? Optional.empty() : tracker;
    }

    public String id() {
        return id;
    }

    /** Unpublishes once; a stopped publication stays stopped. */
    public void stop() {
        if (stopped) {
            return;
        }
        stopped = true;
        client.unpublish(id, this);
    }

    public boolean isStopped() {
        return stopped;
    }

    /** The client unpublished the stream itself. */
    public void onUnpublished() {
        stopped = true;
    }

    public void setTrackActive(MediaConstraints.TrackKind kind, boolean active) {
        if (kind != MediaConstraints.TrackKind.VIDEO) {
            audioActive = active;
        }
        if (kind != MediaConstraints.TrackKind.AUDIO) {
            videoActive = active;
        }
    }
}
