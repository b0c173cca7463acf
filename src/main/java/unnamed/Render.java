package unnamed;

/**
 * The SDK's render API (McsRenderImpl renders a stream into a view): the kinds that its callers
 * name so far. Each scaling mode has the name of the engine's RendererCommon.ScalingType that
 * draws it (ScalingModes maps them by name).
 */
public interface Render {
    /** How a frame fills the view. */
    enum ScalingMode {
        SCALE_ASPECT_FIT,
        SCALE_ASPECT_FILL,
        SCALE_ASPECT_BALANCED
    }

    /** The scaling of a video, and of the audio-only placeholder. */
    enum ScaleType {
        SCALE_ASPECT_FIT,
        SCALE_ASPECT_FILL,
        SCALE_ASPECT_BALANCED
    }

    /** The view the frames are drawn in. */
    enum ViewType {
        SurfaceView,
        TextureView
    }

    /** Which renderer draws the stream. */
    enum RenderType {
        MCS_RENDER
    }
}
