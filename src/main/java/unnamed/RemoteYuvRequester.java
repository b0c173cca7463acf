/*
 * Captures a single frame of a stream as an NV21 YuvImage. requestYuv attaches a one-shot sink,
 * and toNv21 copies the frame's I420 planes into NV21 order, dropping row padding. The callback
 * runs only once a frame arrives; until then the sink stays attached.
 */
package unnamed;

import android.graphics.ImageFormat;
import android.graphics.YuvImage;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

import org.webrtc.mozi.VideoFrame;
import org.webrtc.mozi.VideoSink;

import owt.base.Stream;

/**
 * Takes one picture of a remote stream (RemoteVideoSource.requestYuvImage, the P2P snapshot): it
 * joins the stream as a video sink, turns the next frame into an NV21 YuvImage, then leaves.
 */
public class RemoteYuvRequester {
    public void requestYuv(final Stream stream, final ResultCallback16<YuvImage> callback) {
        final AtomicBoolean done = new AtomicBoolean();
        stream.attach(new VideoSink() {
            @Override
            public void onFrame(VideoFrame frame) {
                // The compare-and-set lets only the first frame through, even if more are
                // delivered before detach, so the callback runs once.
                if (!done.compareAndSet(false, true)) {
                    return;
                }
                stream.detach(this);
                YuvImage image;
                VideoFrame.I420Buffer i420 = frame.getBuffer().toI420();
                try {
                    image = toNv21(i420);
                } finally {
                    // The I420 copy is released even if the conversion throws.
                    i420.release();
                }
                CallbackUtils3.succeed(callback, image);
            }
        });
    }

    /** NV21: the Y plane, then V and U interleaved at half resolution. */
    static YuvImage toNv21(VideoFrame.I420Buffer buffer) {
        int width = buffer.getWidth();
        int height = buffer.getHeight();
        // Chroma sizes round up for odd dimensions: a 5x3 frame has 3x2 chroma, so the array holds
        // 15 + 2*6 = 27 bytes.
        int chromaWidth = (width + 1) / 2;
        int chromaHeight = (height + 1) / 2;
        byte[] nv21 = new byte[width * height + 2 * chromaWidth * chromaHeight];
        ByteBuffer y = buffer.getDataY();
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                // Reading through the stride skips each row's padding, so each output row is
                // packed at exactly width bytes.
                nv21[row * width + col] = y.get(row * buffer.getStrideY() + col);
            }
        }
        ByteBuffer u = buffer.getDataU();
        ByteBuffer v = buffer.getDataV();
        int offset = width * height;
        for (int row = 0; row < chromaHeight; row++) {
            for (int col = 0; col < chromaWidth; col++) {
                nv21[offset++] = v.get(row * buffer.getStrideV() + col);
                nv21[offset++] = u.get(row * buffer.getStrideU() + col);
            }
        }
        return new YuvImage(nv21, ImageFormat.NV21, width, height, null);
    }
}
