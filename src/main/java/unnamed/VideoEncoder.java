package unnamed;

import owt.base.VideoCapturer;

/**
 * The media engine's encoder for video the app writes in itself (made by
 * MediaResourceFactory.createVideoEncoder, used by RawPublishSource): the written data becomes the
 * frames of a video source, which a local stream takes as its capturer.
 */
public interface VideoEncoder {
    void write(byte[] data, int offset, int length);

    /** The video source the written frames come out of. */
    VideoCapturer getStreamInfo();
}
