/*
 * Adapts TextureView SurfaceTexture callbacks to BaseFrameRenderer. When the texture becomes
 * available, its size is recorded and the texture is attached; size changes update textureRect and
 * call updateSize; destruction releases the surface. textureRect is returned through
 * getSurfaceRect.
 */
package com.alibaba.android.mozisdk.mozi.client.render.frame;

import android.graphics.Rect;
import android.graphics.SurfaceTexture;

import unnamed.BaseFrameRenderer;
import androidx.annotation.NonNull;

public class TextureViewFrameRenderer extends BaseFrameRenderer implements FrameRenderer.TextureCallback {
    public final Rect textureRect = new Rect();

    public TextureViewFrameRenderer(String tag) {
        super(tag);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        logStatus("surfaceCreated");
        textureRect.set(0, 0, width, height);
        attachSurfaceTexture(surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        logStatus("surfaceTextureChanged, width: " + width + ", height: " + height);
        textureRect.set(0, 0, width, height);
        updateSize();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        releaseSurface();
        // Returning true tells TextureView that it may release the SurfaceTexture itself after
        // this callback.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    @NonNull
    @Override
    public Rect getSurfaceRect() {
        return textureRect;
    }
}
