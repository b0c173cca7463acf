/*
 * Declares the control surface of a video frame renderer. It is set up with an EGL context, an
 * event listener and layout dimensions, then configured with display mode, rotation, mirroring,
 * stream id and a render switch, and finally reset or released. It also receives state callbacks
 * through StateListener.
 */
package com.alibaba.android.mozisdk.mozi.client.render.frame;

import android.view.SurfaceHolder;
import android.view.TextureView;

import java.util.Comparator;

import org.webrtc.mozi.EglBase;

import unnamed.FrameListener;
import androidx.annotation.Nullable;
import unnamed.NamedItem;
import unnamed.RenderConfig;
import unnamed.RendererEventListener;
import unnamed.StateListener;

public interface FrameRenderer extends StateListener {


    public void clearImage();

    void setListener(FrameListener frameListener);

    void setFrameComparator(@Nullable Comparator<NamedItem> comparator);

    void initRender(EglBase.Context rc, RendererEventListener rendererEventListener, int[] layoutDimensions);

    void setRenderEnabled(boolean renderEnabled);

    void setDisplayMode(RenderConfig renderConfig);

    void setRotation(int rotation);

    void setMirror(boolean mirror);

    void setStreamId(@Nullable String streamId);

    void release();

    void reset();

    /**
     * Lets one object act both as the renderer and as the SurfaceView or TextureView callback.
     */
    interface SurfaceCallback extends FrameRenderer, SurfaceHolder.Callback {
    }

    interface TextureCallback extends FrameRenderer, TextureView.SurfaceTextureListener {
    }

}
