/*
 * Adapts SurfaceHolder lifecycle callbacks to BaseFrameRenderer. surfaceCreated records the
 * surface frame and attaches the surface, surfaceChanged updates the size, and surfaceDestroyed
 * releases it. surfaceRect is the rectangle the base class gets through getSurfaceRect.
 */
package com.alibaba.android.mozisdk.mozi.client.render.frame;

import android.graphics.Rect;
import android.view.SurfaceHolder;

import unnamed.BaseFrameRenderer;
import androidx.annotation.NonNull;
import unnamed.TextConcat;

public class SurfaceViewFrameRenderer extends BaseFrameRenderer implements FrameRenderer.SurfaceCallback {
    public final Rect surfaceRect = new Rect();

    public SurfaceViewFrameRenderer(String tag) {
        super(tag);
    }

    @NonNull
    @Override
    public Rect getSurfaceRect() {
        return surfaceRect;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        logStatus(TextConcat.concat("surfaceChanged, format: ", format, ", width: ", width, ", height: ").append(height).toString());
        // Rebuilds the rect at origin 0,0 from the callback size before updateSize is called.
        surfaceRect.set(0, 0, width, height);
        updateSize();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        logStatus("surfaceCreated");
        // Takes the initial size from the holder, since no surfaceChanged has arrived yet.
        surfaceRect.set(holder.getSurfaceFrame());
        attachSurface(holder.getSurface());
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        logStatus("surfaceDestroyed");
        releaseSurface();
    }
}
