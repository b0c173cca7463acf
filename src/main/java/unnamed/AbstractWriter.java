package unnamed;

import owt.base.ActionCallback;
import owt.base.MediaConstraints;
import owt.base.OwtError;
import owt.base.PeerConnectionChannel;

/**
 * One publish channel of the Mozi client (MoziPublisher keeps one per stream type, and
 * the written-data channel CallbackOutputStream is one): it takes the local stream its RawSource
 * makes, publishes it on the conference session with the type's sender settings, and then mutes,
 * updates, caps or stops that publication. Its listener hears the publication open, fail and close
 * by stream id.
 */
public class AbstractWriter {
    public static final String TAG = "AbstractWriter";

    public final MediaSource session;
    public final PublishConfig options;
    public final RawSource source;
    public StringListener listener;
    public boolean suspended;
    public PublishConfigWrapper config;
    /** The stream being sent, null before the first publish. */
    public LocalStream2 stream;
    /** The session's handle of the publication, null until the server answered the publish. */
    public ConnectionOperation publication;
    /** The video bitrate cap set by setMaxBitrate, null for the sender settings' own. */
    public Integer maxBitrate;

    public AbstractWriter(MediaSource session, PublishConfig options, RawSource source) {
        this.session = session;
        this.options = options;
        this.source = source;
    }

    public RawSource getSink() {
        return source;
    }

    public void setConfig(PublishConfigWrapper config) {
        this.config = config;
        source.setListener(config);
    }

    public void setSuspended(boolean suspended) {
        this.suspended = suspended;
    }

    /**
     * Publishes the source's stream with the tracks asked for; a channel already publishing answers
     * with its publication at once. The callback gets the publication or the session's error.
     */
    public void publish(boolean enableAudio, boolean enableCamera, boolean enableScreencast, final ResultCallback16 callback) {
        if (isPublishing()) {
            CallbackUtils3.notifySuccess(callback, publication);
            return;
        }
        if (stream == null) {
            stream = source.createFrame();
        }
        if (stream == null) {
            CallbackUtils3.notifyError(callback, ErrorFactory.notFound("no stream to publish for " + source.getStreamId()));
            return;
        }
        boolean video = enableCamera || enableScreencast;
        TrackConfig trackConfig = new TrackConfig();
        trackConfig.trackKind = enableAudio && video ? MediaConstraints.TrackKind.AUDIO_AND_VIDEO
                : enableAudio ? MediaConstraints.TrackKind.AUDIO : MediaConstraints.TrackKind.VIDEO;
        trackConfig.maxBitrate = getBitrateCap();
        final LocalStream2 sent = stream;
        session.publishStream(sent.getMediaStream(), trackConfig, new ActionCallback<ConnectionOperation>() {
            @Override
            public void onSuccess(ConnectionOperation result) {
                publication = result;
                sent.published = true;
                if (listener != null) {
                    listener.onOpen(getStreamId());
                }
                CallbackUtils3.notifySuccess(callback, result);
            }

            @Override
            public void onFailure(OwtError error) {
                AppLogger.warn(TAG, "publish failed " + source.getStreamId() + ", " + error);
                if (listener != null) {
                    listener.onError(error.errorMessage);
                }
                CallbackUtils3.notifyError(callback, ErrorFactory.createWithCode(error.errorCode, error.errorMessage));
            }
        });
    }

    /** roleId is the role's name ("communication", "multimedia"). */
    public void setAudioStreamRole(String roleId, final ResultCallback16 callback) {
        if (!isPublishing()) {
            CallbackUtils3.notifyError(callback, ErrorFactory.illegalState("not publishing"));
            return;
        }
        PeerConnectionChannel.AudioStreamRole role;
        try {
            role = PeerConnectionChannel.AudioStreamRole.valueOf(String.valueOf(roleId).toUpperCase(java.util.Locale.ROOT));
        } catch (IllegalArgumentException e) {
            CallbackUtils3.notifyError(callback, ErrorFactory.invalidArgument("unknown audio stream role " + roleId));
            return;
        }
        publication.client.setAudioStreamRole(publication.id(), role, new ActionCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                CallbackUtils3.notifySuccess(callback, null);
            }

            @Override
            public void onFailure(OwtError error) {
                CallbackUtils3.notifyError(callback, ErrorFactory.createWithCode(error.errorCode, error.errorMessage));
            }
        });
    }

    /** Turns the stream's tracks of the kind off (mute) or on again, and marks the publication so. */
    public void mute(boolean mute, MediaConstraints.TrackKind kind, ResultCallback16 callback) {
        if (stream == null) {
            CallbackUtils3.notifyError(callback, ErrorFactory.illegalState("not published"));
            return;
        }
        if (kind != MediaConstraints.TrackKind.VIDEO) {
            if (mute) {
                stream.getMediaStream().disableAudio();
            } else {
                stream.getMediaStream().enableAudio();
            }
        }
        if (kind != MediaConstraints.TrackKind.AUDIO) {
            enableVideoTrack(!mute);
        }
        if (publication != null) {
            publication.setTrackActive(kind, !mute);
        }
        CallbackUtils3.notifySuccess(callback, null);
    }

    /** Asks the session to send the kind's track again (pubVideo) or to stop sending it. */
    public void updateTrack(boolean pubVideo, MediaConstraints.TrackKind kind, final ResultCallback16 callback) {
        if (!isPublishing()) {
            CallbackUtils3.notifyError(callback, ErrorFactory.illegalState("not publishing"));
            return;
        }
        TrackConfig trackConfig = new TrackConfig();
        trackConfig.trackKind = kind;
        trackConfig.maxBitrate = getBitrateCap();
        final ConnectionOperation current = publication;
        current.client.updatePublish(current.id(), kind, pubVideo, trackConfig, new ActionCallback<ConnectionOperation>() {
            @Override
            public void onSuccess(ConnectionOperation result) {
                current.setTrackActive(kind, pubVideo);
                CallbackUtils3.notifySuccess(callback, result);
            }

            @Override
            public void onFailure(OwtError error) {
                CallbackUtils3.notifyError(callback, ErrorFactory.createWithCode(error.errorCode, error.errorMessage));
            }
        }, current);
    }

    public void enableVideoTrack(boolean enable) {
        if (stream == null) {
            return;
        }
        if (enable) {
            stream.getMediaStream().enableVideo();
        } else {
            stream.getMediaStream().disableVideo();
        }
    }

    public boolean isPublishing() {
        return publication != null && !publication.isStopped();
    }

    public boolean isTrackPublishing(MediaConstraints.TrackKind kind) {
        if (!isPublishing()) {
            return false;
        }
        if (kind == MediaConstraints.TrackKind.AUDIO) {
            return publication.audioActive;
        }
        if (kind == MediaConstraints.TrackKind.VIDEO) {
            return publication.videoActive;
        }
        return publication.audioActive && publication.videoActive;
    }

    /** The publication's id once published, else the source's stream id. */
    public String getStreamId() {
        return publication != null ? publication.id() : source.getStreamId();
    }

    /** The audio track's own publication id where the server gave one (split streams). */
    public String getAudioStreamId() {
        ConnectionOperation current = publication;
        return current != null && current.audioPublicationId != null ? current.audioPublicationId : getStreamId();
    }

    public String getVideoStreamId() {
        ConnectionOperation current = publication;
        return current != null && current.videoPublicationId != null ? current.videoPublicationId : getStreamId();
    }

    /** Caps the video bitrate; false when the session could not apply it to the publication. */
    public boolean setMaxBitrate(Integer maxBitrate) {
        this.maxBitrate = maxBitrate;
        if (!isPublishing()) {
            return false;
        }
        return publication.client.setVideoMaxBitrate(publication.id(), maxBitrate);
    }

    /** Unpublishes; the channel may publish again. */
    public void stopPublish() {
        ConnectionOperation current = publication;
        publication = null;
        if (current != null && !current.isStopped()) {
            current.stop();
            if (listener != null) {
                listener.onClose(current.id());
            }
        }
        if (stream != null) {
            stream.published = false;
        }
    }

    /** The data written into the channel is complete: its publication ends. */
    public void finish() {
        stopPublish();
    }

    public void release() {
        stopPublish();
        stream = null;
    }

    public Integer getBitrateCap() {
        if (maxBitrate != null) {
            return maxBitrate;
        }
        MergeableInfo sender = source.getSenderInfo();
        return sender != null && sender.width > 0 ? Integer.valueOf(sender.width) : null;
    }
}
