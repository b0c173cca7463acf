/*
 * Splits interleaved 16-bit stereo PCM between two external audio render sources, one for left and
 * one for right, both created from the same device controller. Each writeBufferTo call routes data
 * to one source. That source gets whole 4-byte frames with the other side's two bytes set to zero.
 * The caller's buffer is then zero-filled and its position and limit are restored. pushBuffer
 * forwards bytes unchanged, in chunks that fit the source's buffer. Both sources are held from
 * construction until release hands them back to the controller.
 */
package unnamed;

import java.nio.ByteBuffer;

import org.webrtc.mozi.audio.ExternalAudioSource;

import owt.base.api.IAudioDeviceCtl;
import org.jetbrains.annotations.NotNull;

public final class StereoSplitRenderer implements PcmSink {
    @NotNull
    public final IAudioDeviceCtl audioDeviceCtrl;
    public final int channelCount;
    @NotNull
    public final ExternalAudioSource leftSrc;
    /**
     * A duplicate of the buffer being split; it shares the bytes but has its own position, so
     * reading it leaves the caller's position alone.
     */
    public ByteBuffer pendingBuffer;
    @NotNull
    public final ExternalAudioSource rightSrc;
    public final int sampleRate;

    @Override
    public void writeBytes(@NotNull byte[] data) {
    }

    @Override
    public void writeBuffer(@NotNull ByteBuffer data) {
    }

    public StereoSplitRenderer(@NotNull IAudioDeviceCtl audioDeviceCtrl, int sampleRate, int channelCount) {
        this.audioDeviceCtrl = audioDeviceCtrl;
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        // Two separate sources with the same rate and channel count; both are held until release.
        ExternalAudioSource leftSrc = audioDeviceCtrl.createExternalAudioRenderSource(sampleRate, channelCount);
        this.leftSrc = leftSrc;
        ExternalAudioSource rightSrc = audioDeviceCtrl.createExternalAudioRenderSource(sampleRate, channelCount);
        this.rightSrc = rightSrc;
    }

    @Override
    public void writeBufferTo(@NotNull ByteBuffer data, @NotNull PcmSink.Channel channel) {
        ExternalAudioSource externalAudioSource;
        switch (channel) {
            case LEFT:
                externalAudioSource = this.leftSrc;
                break;
            case RIGHT:
                externalAudioSource = this.rightSrc;
                break;
            default:
                // Channel values other than LEFT and RIGHT are ignored and produce no output.
                return;
        }
        pushChannelData(data, externalAudioSource, channel == PcmSink.Channel.LEFT);
    }

    public final void pushBuffer(ByteBuffer byteBuffer, ExternalAudioSource externalAudioSource) {
        ByteBuffer byteBuffer1 = externalAudioSource.getByteBuffer();
        while (true) {
            if (byteBuffer.hasRemaining()) {
                byteBuffer1.clear();
                // Each pass copies at most one destination buffer's worth by narrowing the source
                // limit before put, because put throws when the source holds more than fits; the
                // old limit is then restored. Example: 10000 bytes into a 3840-byte buffer go out
                // as 3840, 3840 and 2320.
                int min = Math.min(byteBuffer.remaining(), byteBuffer1.capacity());
                int limit = byteBuffer.limit();
                byteBuffer.limit(byteBuffer.position() + min);
                byteBuffer1.put(byteBuffer);
                byteBuffer.limit(limit);
                byteBuffer1.flip();
                // Unlike pushChannelData, this leaves the source consumed, with its position at
                // its limit.
                externalAudioSource.onDataIsRecorded(byteBuffer1.remaining());
            } else {
                return;
            }
        }
    }

    @Override
    public void release() {
        this.audioDeviceCtrl.releaseExternalAudioRenderSource(this.leftSrc);
        this.audioDeviceCtrl.releaseExternalAudioRenderSource(this.rightSrc);
    }

    /**
     * Copies one channel of interleaved 16-bit stereo frames into the audio source,
     * writing silence into the other channel, then zeroes the consumed source bytes.
     */
    public final void pushChannelData(@NotNull ByteBuffer byteBuffer, @NotNull ExternalAudioSource externalAudioSource, boolean leftChannel) {
        ByteBuffer byteBuffer1 = externalAudioSource.getByteBuffer();
        int position = byteBuffer.position();
        int limit = byteBuffer.limit();
        ByteBuffer duplicate = byteBuffer.duplicate();
        this.pendingBuffer = duplicate;
        duplicate.limit(limit);
        // Only whole 4-byte frames are sent; a trailing partial frame of 1 to 3 bytes is never
        // forwarded, though it is zeroed below.
        while (this.pendingBuffer.remaining() >= 4) {
            byteBuffer1.clear();
            int written = 0;
            // Fills the destination until it has no room for another frame. Example: 12 input
            // bytes and an 8-byte destination give one push of 8 and one of 4.
            while (this.pendingBuffer.remaining() >= 4 && byteBuffer1.remaining() >= 4) {
                byte b2 = this.pendingBuffer.get();
                byte b3 = this.pendingBuffer.get();
                byte b4 = this.pendingBuffer.get();
                byte b5 = this.pendingBuffer.get();
                // Left keeps bytes 0 and 1 of the frame in place and zeroes 2 and 3; right does
                // the reverse.
                if (leftChannel) {
                    byteBuffer1.put(b2);
                    byteBuffer1.put(b3);
                    byteBuffer1.put((byte) 0);
                    byteBuffer1.put((byte) 0);
                } else {
                    byteBuffer1.put((byte) 0);
                    byteBuffer1.put((byte) 0);
                    byteBuffer1.put(b4);
                    byteBuffer1.put(b5);
                }
                written += 4;
            }
            if (written > 0) {
                byteBuffer1.flip();
                externalAudioSource.onDataIsRecorded(byteBuffer1.remaining());
            }
        }
        // Zero the source bytes, then restore its original position and limit.
        while (byteBuffer.position() < limit) {
            // The input buffer must be writable for this zeroing step.
            if (byteBuffer.remaining() >= 4) {
                byteBuffer.put((byte) 0);
                byteBuffer.put((byte) 0);
                byteBuffer.put((byte) 0);
                byteBuffer.put((byte) 0);
                continue;
            }
            while (byteBuffer.position() < limit) {
                byteBuffer.put((byte) 0);
            }
        }
        // The caller sees its buffer with its position and limit unmoved, but now holding zeros.
        byteBuffer.position(position);
        byteBuffer.limit(limit);
    }
}
