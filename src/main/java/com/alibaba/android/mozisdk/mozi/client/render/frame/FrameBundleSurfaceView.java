/*
 * A SurfaceView that hosts an EGL frame renderer. The renderer is built with the view's resource
 * entry name and registered as the holder's surface callback at construction, and init supplies
 * the shared EGL context, the event sink and a plain or RGBA config chosen from the opaque flag.
 * Renderer events flow back through this view to the stored RendererEvents, while start and stop
 * reach it only when it also implements RendererEventListener. An optional FrameBundleController,
 * present only when the config enables frame bundling, decides isFrameReady and is told about
 * surface destruction and release.
 */
package com.alibaba.android.mozisdk.mozi.client.render.frame;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import org.webrtc.mozi.EglBase;
import org.webrtc.mozi.RendererCommon;

import unnamed.FrameBundleController;
import unnamed.RenderConfig2;
import unnamed.FrameRenderView;
import unnamed.RendererEventListener;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

@SuppressLint("ViewConstructor")
public class FrameBundleSurfaceView extends SurfaceView implements FrameRenderView, RendererEventListener {
    public static final String TAG = "FrameBundleSurfaceView";

    public final FrameRenderer.SurfaceCallback eglRenderer;

    public boolean opaque = true;
    @Nullable
    public RendererCommon.RendererEvents rendererEvents;
    public final FrameBundleController bundleController;

    public FrameBundleSurfaceView(Context context, RenderConfig2 renderConfig) {
        super(context);
        // Null when frame bundling is off. Every use checks for null, and isFrameReady then
        // reports false.
        bundleController = renderConfig.enableFrameBundle ? new FrameBundleController(this) : null;
        // The anonymous subclass runs the renderer's own surface teardown first, then lets the
        // bundle controller react to the lost surface.
        eglRenderer = new SurfaceViewFrameRenderer(getResourceName()) {
            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                super.surfaceDestroyed(surfaceHolder);
                if (bundleController != null) {
                    bundleController.onSurfaceDestroyed();
                }
            }
        };
        // The renderer listens for the surface lifecycle.
        getHolder().addCallback(eglRenderer);
    }

    /**
     * Falls back to an empty name when the id names no resource, so building the renderer does not
     * throw here.
     */
    private String getResourceName() {
        try {
            return getResources().getResourceEntryName(getId());
        } catch (Resources.NotFoundException e) {
            return "";
        }
    }

    @Override
    public void start() {
        eglRenderer.clearImage();
    }

    @Override
    public void onRenderStart() {
        // Start and stop notifications reach the sink only when it also implements
        // RendererEventListener, and are otherwise dropped.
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
        return eglRenderer;
    }

    @Override
    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents) {
        this.rendererEvents = rendererEvents;
        // The opaque flag is read once here. A later setOpaque changes the holder's pixel format
        // but not the EGL config chosen at init.
        eglRenderer.initRender(sharedContext, this, opaque ? EglBase.CONFIG_PLAIN : EglBase.CONFIG_RGBA);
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
        eglRenderer.release();
        if (bundleController != null) {
            bundleController.release();
        }
    }

    @Override
    public void reset() {
        eglRenderer.reset();
    }

    @Override
    public void setOpaque(boolean opaque) {
        // Only a real change touches the holder, so repeated calls with the same value leave the
        // format alone. The field starts true, which matches the plain config.
        if (opaque != this.opaque) {
            getHolder().setFormat(opaque ? PixelFormat.OPAQUE : PixelFormat.TRANSLUCENT);
            this.opaque = opaque;
        }
    }

    public void setRenderBgColor(int color) {
        eglRenderer.setRotation(color);
    }

    @Override
    @NonNull
    public View getView() {

        return this;
    }

    @Override
    public String toString() {
        return "FrameBundleSurfaceView@" + Integer.toHexString(hashCode());
    }
}
