// Stand-in for the MCS SDK's frame renderer base (the EGL renderer that FrameBundleSurfaceView and
// FrameBundleTextureView draw through, over SurfaceViewFrameRenderer/TextureViewFrameRenderer): a
// renderer is not rebuilt. It keeps what the views hand it (the surface or texture and its size,
// the EGL context, the display settings and the stream id) and draws nothing. Called members only.
package unnamed;

import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.view.Surface;

import com.alibaba.android.mozisdk.mozi.client.render.frame.FrameRenderer;

import java.util.Comparator;

import org.webrtc.mozi.EglBase;

public abstract class BaseFrameRenderer implements FrameRenderer {
    public final String tag;
    /** The Surface or SurfaceTexture attached, null when none is. */
    public Object surface;
    public int surfaceWidth;
    public int surfaceHeight;
    public FrameListener frameListener;
    public Comparator<NamedItem> frameComparator;
    public EglBase.Context eglContext;
    public RendererEventListener rendererEventListener;
    public int[] configAttributes;
    public boolean renderEnabled = true;
    public RenderConfig displayMode;
    public int rotation;
    public boolean mirror;
    public String streamId;
    public boolean released;

    public BaseFrameRenderer(String tag) {
        this.tag = tag;
    }

    /** The size of the surface drawn on, as the subclass tracks it. */
    public abstract Rect getSurfaceRect();

    public void logStatus(String message) {
        AppLogger.info(tag, message);
    }

    public void attachSurface(Surface surface) {
        this.surface = surface;
        updateSize();
    }

    public void attachSurfaceTexture(SurfaceTexture texture) {
        this.surface = texture;
        updateSize();
    }

    public void releaseSurface() {
        this.surface = null;
    }

    public void updateSize() {
        Rect rect = getSurfaceRect();
        surfaceWidth = rect.width();
        surfaceHeight = rect.height();
    }

    @Override
    public void clearImage() {
    }

    @Override
    public void setListener(FrameListener frameListener) {
        this.frameListener = frameListener;
    }

    @Override
    public void setFrameComparator(Comparator<NamedItem> comparator) {
        this.frameComparator = comparator;
    }

    @Override
    public void initRender(EglBase.Context rc, RendererEventListener rendererEventListener, int[] layoutDimensions) {
        this.eglContext = rc;
        this.rendererEventListener = rendererEventListener;
        this.configAttributes = layoutDimensions;
        this.released = false;
    }

    @Override
    public void setRenderEnabled(boolean renderEnabled) {
        this.renderEnabled = renderEnabled;
    }

    @Override
    public void setDisplayMode(RenderConfig renderConfig) {
        this.displayMode = renderConfig;
    }

    @Override
    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    @Override
    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    @Override
    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    @Override
    public void release() {
        released = true;
        surface = null;
    }

    @Override
    public void reset() {
        streamId = null;
    }

    @Override
    public void onItemInserted(Item flowed, int continuationTag) {
    }

    @Override
    public void onItemRemoved(Item last) {
    }

    @Override
    public void onItemChanged(Item predecessor) {
    }
}
