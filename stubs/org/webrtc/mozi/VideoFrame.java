package org.webrtc.mozi;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the native WebRTC/MCS media engine's video frame: a buffer with its
 * rotation and timestamp, counted references (retainBy/releaseBy name the holder), and the I420 and
 * texture buffer shapes the SDK reads, and for a VAD stream's frame its keyframe flag and source SSRC
 * (VoiceActiveDetector). No engine produces frames here.
 */
public class VideoFrame {
    public interface Buffer {
        int getWidth();

        int getHeight();

        I420Buffer toI420();

        void retain();

        void release();

        /** Whether its last reference was given back (FrameBufferDrawer skips such a buffer). */
        default boolean isReleased() {
            return false;
        }
    }

    public interface I420Buffer extends Buffer {
        ByteBuffer getDataY();

        ByteBuffer getDataU();

        ByteBuffer getDataV();

        int getStrideY();

        int getStrideU();

        int getStrideV();
    }

    public interface TextureBuffer extends Buffer {
        enum Type { OES, RGB }

        Type getType();

        int getTextureId();
    }

    private final Buffer buffer;
    private final int rotation;
    private final long timestampNs;
    private final AtomicInteger refCount = new AtomicInteger(1);
    private int colorspace;
    /** A VAD stream's frame: whether it is a keyframe and the SSRC of the audio it stands for. */
    public boolean keyframe;
    public long ssrc;

    public VideoFrame(Buffer buffer, int rotation, long timestampNs) {
        if (buffer == null) {
            throw new IllegalArgumentException("buffer not allowed to be null");
        }
        if (rotation % 90 != 0) {
            throw new IllegalArgumentException("rotation must be a multiple of 90");
        }
        this.buffer = buffer;
        this.rotation = rotation;
        this.timestampNs = timestampNs;
    }

    /** A frame the engine draws straight to the output, not through an offscreen buffer. */
    public boolean directDraw;

    public boolean isDirectDraw() {
        return directDraw;
    }

    public boolean isKeyframe() {
        return keyframe;
    }

    public long getSsrc() {
        return ssrc;
    }

    public Buffer getBuffer() {
        return buffer;
    }

    public int getRotation() {
        return rotation;
    }

    public long getTimestampNs() {
        return timestampNs;
    }

    public int getRotatedWidth() {
        return rotation % 180 == 0 ? buffer.getWidth() : buffer.getHeight();
    }

    public int getRotatedHeight() {
        return rotation % 180 == 0 ? buffer.getHeight() : buffer.getWidth();
    }

    public boolean isTextureFrame() {
        return buffer instanceof TextureBuffer;
    }

    public int getColorspace() {
        return colorspace;
    }

    public void setColorspace(int colorspace) {
        this.colorspace = colorspace;
    }

    public void retainBy(String holder) {
        refCount.incrementAndGet();
        buffer.retain();
    }

    /** Each release gives one reference of the buffer back. */
    public void releaseBy(String holder) {
        refCount.decrementAndGet();
        buffer.release();
    }

    public void retain() {
        retainBy(null);
    }

    public void release() {
        releaseBy(null);
    }
}
