/*
 * A TextureView that forwards renderer calls like the SurfaceView variant. It wraps each
 * SurfaceTexture in a SafeTextureSurface and hands that to the renderer. initRender chooses the
 * EGL config from the view's opacity. The background, foreground and drawing hooks are empty
 * overrides, so setRenderBackground ends in a no-op.
 */
package owt.conference.egl.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import org.webrtc.mozi.EglBase;
import org.webrtc.mozi.RendererCommon;

import owt.base.api.IStream;
import owt.conference.egl.texture.SafeTextureSurface;

import unnamed.RenderSizeCalcStrategy;
import unnamed.StreamAttachListener;
import unnamed.FrameBundleController;

public class VideoRenderTextureView extends TextureView
        implements TextureView.SurfaceTextureListener, EglRenderer.RenderView {

    public static final String TAG = "VideoRenderTextureView";

    public EglRenderer renderer;
    /**
     * Surface given to the renderer; built from the first available texture and set back to null
     * when that texture is destroyed.
     */
    public Surface surface;

    public FrameBundleController renderHelper;

    public VideoRenderTextureView(Context context) {
        this(context, null);
    }

    public VideoRenderTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoRenderTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSurfaceTextureListener(this);
    }

    @Override
    public void attachStream(IStream stream, boolean replaceVideoTrack) {
        renderer.attachStream(stream, replaceVideoTrack);
    }

    @Override
    public void detachStream(IStream stream) {
        renderer.detachStream(stream);
    }

    /**
     * Must be called before any forwarding method or texture callback, since those calls
     * dereference renderer.
     */
    @Override
    public void bindRenderer(EglRenderer renderer) {
        this.renderer = renderer;
        if (renderer.getRenderConfig().enableFrameBundle) {
            renderHelper = new FrameBundleController(this);
        }
    }

    @Override
    public void applyAutoFitViewport() {
        // Turning off opacity makes initRender pick the RGBA config, so it only takes effect when
        // called before initRender.
        setOpaque(false);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void reset() {

    }

    @Override
    public void onRenderStart() {

    }

    @Override
    public void drawFrame() {

    }

    @Override
    public void releaseFrame() {

    }

    @Override
    public void applyRenderTransform(RectF moduleRect, Matrix renderMatrix) {
        renderer.applyRenderTransform(moduleRect, renderMatrix);
    }

    @Override
    public StreamAttachListener getRenderTarget() {
        return renderer.getRenderTarget();
    }

    @Override
    public void initRender(
            org.webrtc.mozi.EglBase.Context sharedContext,
            org.webrtc.mozi.RendererCommon.RendererEvents rendererEvents) {
        // An opaque view, the TextureView default, uses the plain config; a non-opaque view needs
        // alpha, so it gets RGBA.
        renderer.init(
                sharedContext,
                isOpaque() ? EglBase.CONFIG_PLAIN : EglBase.CONFIG_RGBA,
                rendererEvents);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        renderer.onMeasure(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        // An existing surface is reused if the callback fires again before a destroy.
        if (surface == null) {
            surface = new SafeTextureSurface(texture);
        }
        renderer.onSurfaceCreated(surface);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // The renderer stops using the surface before the Surface and texture are released beneath
        // it.
        renderer.onSurfaceDestroyed();
        if (surface != null) {
            surface.release();
        }
        surfaceTexture.release();
        surface = null;
        // Returning true tells TextureView not to render to this texture any more; the texture is
        // released above instead of being kept.
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        // Only the renderer is told about the new size; this view keeps no buffer size of its own.
        renderer.onSurfaceChanged(width, height);
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

    }

    @Override
    public boolean isFrameReady() {
        if (renderHelper != null) {
            return renderHelper.isFrameReady();
        }
        return false;
    }

    @Override
    public void release() {
        // The renderer is released before the frame bundle helper, as in the SurfaceView variant.
        renderer.release();
        if (renderHelper != null) {
            renderHelper.release();
        }
    }

    /**
     * TextureView does not support background drawables, so this override ignores the call.
     */
    @Override
    public void setBackgroundDrawable(Drawable background) {

    }

    /**
     * Foreground drawables are ignored for the same reason as backgrounds.
     */
    @Override
    public void setForeground(Drawable foreground) {

    }

    @Override
    public void setMirror(boolean mirror) {

    }

    @Override
    public void setRenderBackground(Drawable bitmap) {
        setBackgroundDrawable(bitmap);
    }

    @Override
    public void setRenderBackgroundDrawable(Drawable drawable) {

    }

    @Override
    public void setRenderMarginRect(Rect marginRect) {
        renderer.setRenderMarginRect(marginRect);
    }

    @Override
    public void setRenderSizeCalcStrategy(RenderSizeCalcStrategy renderSizeCalcStrategy) {
        renderer.setRenderSizeCalcStrategy(renderSizeCalcStrategy);
    }

    @Override
    public void setReuseEnabled(boolean enabled) {
        renderer.setReuseEnabled(enabled);
    }

    @Override
    public void setScalingType(
            RendererCommon.ScalingType scalingType,
            RendererCommon.ScalingType scalingTypeMirrored,
            RendererCommon.ScalingType viewportScalingType,
            RendererCommon.ScalingType viewportScalingTypeMirrored) {
        renderer.setScalingType(scalingType, scalingTypeMirrored, viewportScalingType, viewportScalingTypeMirrored);
    }

    /**
     * Z-order only matters for SurfaceView, so this does nothing here.
     */
    @Override
    public void setZOrderMediaOverlay(boolean mediaOverlay) {

    }

    @Override
    public String toString() {
        return TAG + "@" + Integer.toHexString(hashCode());
    }
}
