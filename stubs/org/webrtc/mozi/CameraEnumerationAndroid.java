// Stand-in for the native WebRTC/MCS engine's Java layer (org.webrtc.mozi): the camera capture
// formats' frame-rate ranges (in thousandths of a frame per second) and the delegate that picks a
// range for a wanted rate, as FrameRateSelector implements it. The camera engine is not rebuilt.
// Called members only.
package org.webrtc.mozi;

import java.util.List;

public class CameraEnumerationAndroid {
    /** Picks the supported range closest to the wanted frames per second; null when none is given. */
    public interface FrameRateDelegate {
        CaptureFormat.FramerateRange getClosestSupportedFramerateRange(List<CaptureFormat.FramerateRange> supportedFramerates,
                int desiredFps);
    }

    public static class CaptureFormat {
        public static class FramerateRange {
            public final int min;
            public final int max;

            public FramerateRange(int min, int max) {
                this.min = min;
                this.max = max;
            }

            @Override
            public String toString() {
                return "[" + (min / 1000.0f) + ":" + (max / 1000.0f) + "]";
            }
        }
    }
}
