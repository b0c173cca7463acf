package unnamed;

import org.webrtc.mozi.RendererCommon;

import owt.base.api.IStream;

/**
 * A render target a stream's video is attached to: the renderer views and the voice
 * activity detector; mirrored or not, with the scaling of each of its four layouts.
 */
public interface StreamAttachListener {
    void attachStream(IStream stream, boolean mirror);

    void detachStream(IStream stream);

    void setScalingType(RendererCommon.ScalingType scalingType, RendererCommon.ScalingType scalingTypeMirrored,
            RendererCommon.ScalingType viewportScalingType, RendererCommon.ScalingType viewportScalingTypeMirrored);
}
