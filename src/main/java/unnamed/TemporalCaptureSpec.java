/*
 * Immutable media metadata entry that pairs a camera capture frame rate with an SVC temporal layer
 * count and compares them by exact value.
 */
package unnamed;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

/**
 * 描述采集帧率和SVC时域层数。
 */
@Keep
public final class TemporalCaptureSpec implements androidx.media3.common.Metadata.Entry {

    /**
     * 摄像机的原生采集帧率
     */
    public final float captureFrameRate;

    /**
     * Svc编码时域层数
     */
    public final int temporalLayerCount;

    /**
     * Both values are stored as given, with no range check.
     */
    public TemporalCaptureSpec(float captureFrameRate, int svcTemporalLayerCount) {
        this.captureFrameRate = captureFrameRate;
        this.temporalLayerCount = svcTemporalLayerCount;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || TemporalCaptureSpec.class != obj.getClass()) {
            return false;
        }

        TemporalCaptureSpec temporalCaptureSpec = (TemporalCaptureSpec) obj;
        // Frame rates are compared with ==, so two specs match only when the float values are
        // exactly equal.
        return this.captureFrameRate == temporalCaptureSpec.captureFrameRate && this.temporalLayerCount == temporalCaptureSpec.temporalLayerCount;
    }

    @Override
    public int hashCode() {
        // Uses the 17/31 scheme: start at 17, multiply by 31 and add the frame-rate hash, then
        // multiply by 31 and add the layer count, letting int overflow wrap.
        return (31 * (31 * 17 + com.google.common.primitives.Floats.hashCode(this.captureFrameRate))) + this.temporalLayerCount;
    }

    @Override
    public String toString() {
        return "smta: " + "captureFrameRate=" + this.captureFrameRate + ", svcTemporalLayerCount=" + this.temporalLayerCount;
    }
}
