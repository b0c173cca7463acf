/*
 * Stand-in for the native WebRTC/MCS media engine's external audio source. The engine
 * takes PCM that the app records itself (ExternalAudioWriter, StereoSplitRenderer): the app puts
 * the bytes into the source's direct buffer and reports how many it wrote; the engine sends them.
 * This stand-in hands each reported frame on to the frame sink that the engine gave it (the
 * engine stand-in's recording or a listener), and makes the buffer ready for the next frame.
 */
package org.webrtc.mozi.audio;

import java.nio.ByteBuffer;

public class ExternalAudioSource {
    /** Receives each frame of 16-bit PCM that the app hands to the source. */
    public interface FrameSink {
        void onFrame(byte[] pcm, int sampleRate, int channels);
    }

    private final int sampleRate;
    private final int channels;
    private final FrameSink sink;
    private final ByteBuffer buffer;

    /** The buffer holds 10 ms of 16-bit PCM, the engine's frame. */
    public ExternalAudioSource(int sampleRate, int channels, FrameSink sink) {
        this.sampleRate = sampleRate;
        this.channels = channels;
        this.sink = sink;
        this.buffer = ByteBuffer.allocateDirect(Math.max(1, sampleRate / 100) * Math.max(1, channels) * 2);
    }

    public ByteBuffer getByteBuffer() {
        return buffer;
    }

    /** The first length bytes of the buffer are a recorded frame: hands them on, then clears the buffer. */
    public void onDataIsRecorded(int length) {
        byte[] frame = new byte[Math.min(length, buffer.capacity())];
        for (int i = 0; i < frame.length; i++) {
            frame[i] = buffer.get(i);
        }
        buffer.clear();
        if (sink != null && frame.length > 0) {
            sink.onFrame(frame, sampleRate, channels);
        }
    }
}
