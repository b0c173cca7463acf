package unnamed;

import android.graphics.YuvImage;
import android.os.Handler;
import android.os.Looper;

import org.webrtc.mozi.VideoFrame;
import org.webrtc.mozi.VideoSink;

import owt.base.api.IStream;

/**
 * Takes one frame of a stream's video as an NV21 YuvImage (MoziSubscriber.captureFrame):
 * a sink is attached to the stream, the first frame that arrives is converted and answered, and
 * the sink is detached again on the main thread. Nothing is answered until a frame arrives.
 */
public class FrameConverter {
    public static final String TAG = "FrameConverter";

    public void convert(IStream stream, ResultCallback16<YuvImage> callback) {
        if (stream == null) {
            CallbackUtils3.notifyError(callback, ErrorFactory.create(0, "stream not found"));
            return;
        }
        stream.attach(new VideoSink() {
            private boolean done;

            @Override
            public void onFrame(VideoFrame frame) {
                if (done || frame == null || frame.getBuffer() == null) {
                    return;
                }
                done = true;
                VideoFrame.I420Buffer i420 = frame.getBuffer().toI420();
                YuvImage image = YuvImageConverter.toNv21Image(i420);
                if (i420 != null) {
                    i420.release();
                }
                VideoSink sink = this;
                new Handler(Looper.getMainLooper()).post(() -> stream.detach(sink));
                if (image == null) {
                    CallbackUtils3.notifyError(callback, ErrorFactory.create(0, "frame conversion failed"));
                } else {
                    CallbackUtils3.notifySuccess(callback, image);
                }
            }
        });
    }
}
