/*
 * A TextureView counterpart of the surface-backed frame view. The frame renderer is created in a
 * field initializer and set as the SurfaceTextureListener, init chooses a plain or RGBA EGL config
 * from isOpaque, and renderer events are relayed to the stored RendererEvents sink. An optional
 * FrameBundleController, created only when frame bundling is enabled, answers isFrameReady and is
 * released together with the renderer. Z-order calls from the FrameRenderView contract are
 * accepted and ignored.
 */
package com.alibaba.android.mozisdk.mozi.client.render.frame;

import android.content.Context;
import android.content.res.Resources;
import android.view.TextureView;
import android.view.View;

import org.webrtc.mozi.EglBase;
import org.webrtc.mozi.RendererCommon;

import unnamed.FrameBundleController;
import unnamed.RenderConfig2;
import unnamed.FrameRenderView;
import unnamed.RendererEventListener;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

public class FrameBundleTextureView extends TextureView implements FrameRenderView, RendererEventListener {

    public static final String TAG = "FrameBundleTextureView";

    /**
     * Initialized before the constructor body runs, so the renderer already exists when it is
     * registered as the listener below.
     */
    public final FrameRenderer.TextureCallback textureRenderer = new TextureViewFrameRenderer(getResourceName());

    @Nullable
    public RendererCommon.RendererEvents rendererEvents;

    public final FrameBundleController bundleController;

    public FrameBundleTextureView(Context context, RenderConfig2 renderConfig) {
        super(context);
        // Null when frame bundling is off. isFrameReady then returns false and release skips it.
        bundleController = renderConfig.enableFrameBundle ? new FrameBundleController(this) : null;
        setSurfaceTextureListener(textureRenderer);
    }

    private String getResourceName() {
        try {
            return getResources().getResourceEntryName(getId());
        } catch (Resources.NotFoundException e) {
            return "";
        }
    }

    @Override
    public void start() {
        textureRenderer.clearImage();
    }

    @Override
    public void onRenderStart() {
        // Forwarded only when the sink also implements RendererEventListener, and otherwise
        // dropped.
        if (rendererEvents instanceof RendererEventListener) {
            ((RendererEventListener) rendererEvents).onRenderStart();
        }
    }

    @Override
    public void onRenderStop() {
        if (rendererEvents instanceof RendererEventListener) {
            ((RendererEventListener) rendererEvents).onRenderStop();
        }
    }

    @Override
    public boolean isFrameReady() {
        return bundleController != null && bundleController.isFrameReady();
    }

    @Override
    public FrameRenderer getEglRenderer() {
        return textureRenderer;
    }

    @Override
    public void init(
        EglBase.Context sharedContext,
        RendererCommon.RendererEvents rendererEvents
    ) {
        this.rendererEvents = rendererEvents;
        // Opacity comes from the TextureView's own isOpaque rather than from a field, so the
        // opacity set before init decides the config.
        textureRenderer.initRender(sharedContext, this, isOpaque() ? EglBase.CONFIG_PLAIN : EglBase.CONFIG_RGBA);
    }

    @Override
    public void onFirstFrameRendered() {
        if (rendererEvents != null) {
            rendererEvents.onFirstFrameRendered();
        }
    }

    @Override
    public void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation) {
        if (rendererEvents != null) {
            rendererEvents.onFrameResolutionChanged(videoWidth, videoHeight, rotation);
        }
    }

    @Override
    public void release() {
        textureRenderer.release();
        if (bundleController != null) {
            bundleController.release();
        }
    }

    @Override
    public void reset() {
        textureRenderer.reset();
    }

    /**
     * Overridden with empty bodies because z-ordering does not apply to a TextureView, which draws
     * inside the normal view hierarchy.
     */
    @Override
    public void setZOrderMediaOverlay(boolean isMediaOverlay) {
        // ignore
    }

    @Override
    public void setZOrderOnTop(boolean isOverlayed) {
        // ignore
    }

    @NonNull
    @Override
    public View getView() {

        return this;
    }

    @Override
    public String toString() {
        return "FrameBundleTextureView@" + Integer.toHexString(hashCode());
    }
}
