package unnamed;

import org.webrtc.mozi.RendererCommon;

/**
 * Binds a render's stream to its renderer view and unbinds it, keyed by the render's tag:
 * McsRenderImpl binds through it, RenderTargetStreamBinder attaches the stream to the view's render
 * target. The callback is told true once the stream is attached.
 */
public interface StreamBinder {
    void bind(String tag, CaptureSource source, RendererView rendererView, BindOptions options, boolean loadImmediately,
              ResultCallback16<Boolean> callback);

    void unbind(String tag, RendererView rendererView, boolean stopImmediately);

    /** The scalings of the bound stream (primary and alternate), its display config and whether it is local. */
    class BindOptions {
        public RendererCommon.ScalingType firstScaleType;
        public RendererCommon.ScalingType secondScaleType;
        public RendererCommon.ScalingType firstScaleTypeAlt;
        public RendererCommon.ScalingType secondScaleTypeAlt;
        public RenderConfig renderConfig;
        public boolean isLocalStream;
    }
}
