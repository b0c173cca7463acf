package unnamed;

import android.graphics.YuvImage;

/** A captured frame as an NV21 YuvImage (MoziSubscriber.captureFrame). */
public class YuvFrameResult implements FrameResult {
    public final YuvImage image;

    public YuvFrameResult(YuvImage image) {
        this.image = image;
    }
}
