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

    /** Told when the rendered stream changes: the old stream, then the new one. */
    interface StreamListener {
        void onStreamChanged(StreamItem previous, StreamItem next);
    }

    /** How the rendered size is worked out (a scale type, or a calculator per stream). */
    interface SizeStrategy {
    }

    interface SizeCalculatorProvider extends SizeStrategy {
        /** Null leaves the renderer without a size calculation. */
        SizeCalculator getSizeCalculator(StreamItem stream);
    }

    interface SizeCalculator {
        android.graphics.Point calculate(int videoWidth, int videoHeight, int frameWidth, int frameHeight);
    }
}
