package unnamed;

import owt.base.LocalStream;

/**
 * A local stream as the Mozi client hands it on: the OWT LocalStream it wraps, the
 * capture type ("camera", "screen-cast" ...) and whether a publish channel has sent it. StreamCache
 * keeps them by id; renderers tell it from remote streams by its class.
 */
public class LocalStream2 extends McsStream {
    public final LocalStream mediaStream;
    public String type = TYPE_CAMERA;
    public boolean published;
    public CaptureFrame frame;

    public LocalStream2(LocalStream mediaStream) {
        super(mediaStream);
        this.mediaStream = mediaStream;
    }

    public String getId() {
        return mediaStream.id();
    }

    public LocalStream getMediaStream() {
        return mediaStream;
    }

    @Override
    public String getStreamId() {
        return mediaStream.id();
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public String getName() {
        return type;
    }

    /** A local stream is this client's own: it names no other publisher. */
    @Override
    public String getOrigin() {
        return "";
    }

    @Override
    public String getLabel() {
        return "local " + type + " " + getId();
    }

    @Override
    public CaptureFrame getFrame() {
        return frame;
    }

    @Override
    public void setFrame(CaptureFrame frame) {
        this.frame = frame;
    }
}
