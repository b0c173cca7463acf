// Stand-in for the OWT EGL video renderer (owt.conference.egl.view.EglRenderer): a renderer is not
// rebuilt. It keeps what the render views hand it (the stream, surface, sizes and settings) and
// draws nothing. RenderView is the contract of the views that host it (VideoRenderSurfaceView,
// VideoRenderTextureView), which EglRendererFactory returns as RendererViews.
package owt.conference.egl.view;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.Surface;

import org.webrtc.mozi.EglBase;
import org.webrtc.mozi.RendererCommon;

import owt.base.api.IStream;

import unnamed.EglRenderOptions;
import unnamed.FrameControl;
import unnamed.RenderConfig2;
import unnamed.RenderSizeCalcStrategy;
import unnamed.RendererView;
import unnamed.StreamAttachListener;

public class EglRenderer implements StreamAttachListener {

    public interface RenderView extends RendererView {
        void bindRenderer(EglRenderer renderer);

        void applyAutoFitViewport();

        void onRenderStart();

        void drawFrame();

        void releaseFrame();

        void applyRenderTransform(RectF moduleRect, Matrix renderMatrix);

        void initRender(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents);

        void onMeasure(int widthMeasureSpec, int heightMeasureSpec);

        boolean isFrameReady();

        void setRenderBackgroundDrawable(Drawable drawable);

        void setRenderMarginRect(Rect marginRect);

        @Override
        default void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents) {
            initRender(sharedContext, rendererEvents);
        }

        @Override
        default void prepare() {
        }
    }

    public final String tag;
    public final RenderView view;
    public final EglRenderOptions options;
    public final RendererView.RendererListener listener;
    public final RenderConfig2 renderConfig;
    public IStream stream;
    public Surface surface;
    public int surfaceWidth;
    public int surfaceHeight;
    public boolean active;
    public int backgroundColor;
    public FrameControl frameControl;
    public Rect marginRect;
    public RenderSizeCalcStrategy sizeStrategy;
    public boolean reuseEnabled;

    public EglRenderer(String tag, RenderView view, EglRenderOptions options, RendererView.RendererListener listener,
                       RenderConfig2 renderConfig) {
        this.tag = tag;
        this.view = view;
        this.options = options;
        this.listener = listener;
        this.renderConfig = renderConfig;
    }

    /** Makes the renderer and binds the view to it. */
    public static EglRenderer create(String tag, RenderView view, EglRenderOptions options,
                                     RendererView.RendererListener listener, boolean bind, RenderConfig2 renderConfig) {
        EglRenderer renderer = new EglRenderer(tag, view, options, listener, renderConfig);
        if (bind) {
            view.bindRenderer(renderer);
        }
        return renderer;
    }

    public RenderConfig2 getRenderConfig() {
        return renderConfig;
    }

    @Override
    public void attachStream(IStream stream, boolean mirror) {
        this.stream = stream;
    }

    @Override
    public void detachStream(IStream stream) {
        if (this.stream == stream) {
            this.stream = null;
        }
    }

    @Override
    public void setScalingType(RendererCommon.ScalingType scalingType, RendererCommon.ScalingType scalingTypeMirrored,
                               RendererCommon.ScalingType viewportScalingType,
                               RendererCommon.ScalingType viewportScalingTypeMirrored) {
    }

    public StreamAttachListener getRenderTarget() {
        return this;
    }

    public void applyRenderTransform(RectF moduleRect, Matrix renderMatrix) {
    }

    public void init(EglBase.Context sharedContext, int[] configAttributes, RendererCommon.RendererEvents events) {
        active = true;
    }

    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    }

    public boolean isActive() {
        return active;
    }

    public void release() {
        active = false;
        stream = null;
        surface = null;
    }

    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
    }

    public void setFrameControl(FrameControl frameControl) {
        this.frameControl = frameControl;
    }

    public void setRenderMarginRect(Rect marginRect) {
        this.marginRect = marginRect;
    }

    public void setRenderSizeCalcStrategy(RenderSizeCalcStrategy strategy) {
        this.sizeStrategy = strategy;
    }

    public void setReuseEnabled(boolean enabled) {
        this.reuseEnabled = enabled;
    }

    public void onSurfaceCreated(Surface surface) {
        this.surface = surface;
    }

    public void onSurfaceChanged(int width, int height) {
        this.surfaceWidth = width;
        this.surfaceHeight = height;
        if (listener != null) {
            listener.onRenderRegionChange(width, height);
        }
    }

    public void onSurfaceDestroyed() {
        this.surface = null;
    }
}
