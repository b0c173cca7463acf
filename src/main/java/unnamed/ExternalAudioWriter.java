/*
 * Pushes PCM bytes into an external audio source created from the device control at construction.
 * Input is copied through the source's own byte buffer in pieces no larger than its capacity, and
 * each piece is announced with onDataIsRecorded. release hands the source back to the same
 * controller.
 */
package unnamed;

import java.nio.ByteBuffer;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.webrtc.mozi.audio.ExternalAudioSource;

import owt.base.api.IAudioDeviceCtl;

public final class ExternalAudioWriter implements PcmSink {
    @NotNull
    public final IAudioDeviceCtl audioDeviceCtrl;
    public final int channels;
    @NotNull
    public final ExternalAudioSource source;
    public final int sampleRate;

    public ExternalAudioWriter(@NotNull IAudioDeviceCtl audioDeviceCtrl, int sampleRate, int channels) {
        Intrinsics.checkNotNullParameter(audioDeviceCtrl, "audioDeviceCtrl");
        this.audioDeviceCtrl = audioDeviceCtrl;
        this.sampleRate = sampleRate;
        this.channels = channels;
        this.source = audioDeviceCtrl.createExternalAudioSource(sampleRate, channels);
    }

    @Override
    public void writeBytes(@NotNull byte[] data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // Each pass refills the shared buffer from position zero; e.g. 2500 bytes with capacity
        // 1000 are reported as 1000, 1000, then 500. Empty input makes no call to the source.
        ByteBuffer buffer = this.source.getByteBuffer();
        int dataLen = data.length;
        int allowedLen = buffer.capacity();
        int offset = 0;
        while (dataLen > 0) {
            buffer.clear();
            if (dataLen > allowedLen) {
                buffer.put(data, offset, allowedLen);
                this.source.onDataIsRecorded(allowedLen);
                offset += allowedLen;
                dataLen -= allowedLen;
            } else {
                buffer.put(data, offset, dataLen);
                this.source.onDataIsRecorded(dataLen);
                dataLen -= dataLen;
            }
        }
    }

    @Override
    public void writeBuffer(@NotNull ByteBuffer srcBuffer) {
        Intrinsics.checkNotNullParameter(srcBuffer, "srcBuffer");
        ByteBuffer out = this.source.getByteBuffer();
        while (srcBuffer.hasRemaining()) {
            out.clear();
            int readLen = Math.min(srcBuffer.remaining(), out.capacity());
            final int oriLimit = srcBuffer.limit();
            // Narrowing the limit makes put copy exactly readLen bytes and advance srcBuffer's
            // position; restoring the old limit leaves the rest for later passes.
            srcBuffer.limit(srcBuffer.position() + readLen);
            out.put(srcBuffer);
            srcBuffer.limit(oriLimit);
            // After flip, remaining equals the bytes just copied, which is the length reported.
            out.flip();
            this.source.onDataIsRecorded(out.remaining());
        }
    }

    @Override
    public void writeBufferTo(@NotNull ByteBuffer data, @NotNull PcmSink.Channel channel) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(channel, "channel");
    }

    @Override
    public void release() {
        this.audioDeviceCtrl.releaseExternalAudioSource(this.source);
    }
}
