package unnamed;

/**
 * The SDK's render API (McsRenderImpl renders a stream into a view): the kinds and members that
 * McsRenderImpl implements. Each scaling mode has the name of the engine's RendererCommon.ScalingType that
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

    /**
     * How the rendered size is worked out (a scale type, or a calculator per stream): the scaling
     * of the first and the second layout of a stream, primary (true) or alternate (false).
     */
    interface SizeStrategy {
        ScalingMode getFirstScaleType(StreamItem stream, boolean primary);

        ScalingMode getSecondScaleType(StreamItem stream, boolean primary);
    }

    /** A render's state, as its listener is told. */
    enum RenderState {
        Prepared,
        Rendering,
        Released
    }

    /** Told of a render's state and of its frame and region sizes, on the main thread. */
    interface RenderListener {
        void onRenderStateChanged(RenderState state);

        void onFrameSizeChanged(int width, int height);

        void onRenderRegionChange(int width, int height);
    }

    boolean isSurfaceView();

    void clearView();

    void start();

    void stop();

    void setStream(StreamItem stream, RenderConfig config);

    StreamItem getStream();

    void setStreamOptions(StreamLoadOptions options);

    void setScaleType(ScaleType videoScaleType, ScaleType audioScaleType);

    void setRenderSizeCalculator(SizeStrategy sizeStrategy);

    void setRenderMode(ViewType mode);

    void setStreamListener(StreamListener listener);

    void setRenderBackground(android.graphics.drawable.Drawable drawable);

    void setMirror(boolean mirror);

    boolean isMirror();

    void setReuseEnabled(boolean reuseEnabled);

    void setZOrderMediaOverlay(boolean mediaOverlay);

    RenderState getRenderState();

    void setRenderListener(RenderListener listener);

    android.view.View getView();

    interface SizeCalculatorProvider extends SizeStrategy {
        /** Null leaves the renderer without a size calculation. */
        SizeCalculator getSizeCalculator(StreamItem stream);
    }

    interface SizeCalculator {
        android.graphics.Point calculate(int videoWidth, int videoHeight, int frameWidth, int frameHeight);
    }
}
