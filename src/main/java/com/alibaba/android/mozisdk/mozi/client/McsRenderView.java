/*
 * A FrameLayout that hands its work to a RenderManager created in each constructor. attachStream
 * asks the manager to set up a render for a session and adds that render's view as a child.
 * Attaching to and detaching from the window turn the render's activation on and off, and the
 * stream provider and selector setters pass straight through to the manager.
 */
package com.alibaba.android.mozisdk.mozi.client;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import unnamed.CallSession;
import unnamed.ObservableItems;
import unnamed.Render;
import unnamed.RenderManager;
import unnamed.StreamSelector;

/**
 * a view to show renders from MCS.</br>
 * inflate from xml as {@link com.alibaba.android.mozisdk.mozi.client.McsRenderView} to specific render
 */
@Deprecated
public class McsRenderView extends FrameLayout {
    public McsRenderView(Context context) {
        super(context);
        initRenderManager();
    }

    public McsRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initRenderManager();
    }

    public McsRenderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initRenderManager();
    }

    public RenderManager renderManager;

    public final void initRenderManager() {
        // Called from every constructor, so renderManager is non-null before any other method
        // runs.
        renderManager = new RenderManager();
    }

    public void attachStream(CallSession session) {
        renderManager.attachStream(getContext(), session);

        // When the manager yields no render, no view is added and getRender returns null.
        if (renderManager.getRender() != null) {
            addView(renderManager.getRender().getView());
        }
    }

    public Render getRender() {
        return renderManager.getRender();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Activation follows window attachment, so removing the view from its window deactivates
        // the render.
        setRenderActivated(true);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        setRenderActivated(false);
    }

    public void setRenderActivated(boolean activated) {
        renderManager.setRenderActivated(activated);
    }

    public void setStreamProvider(ObservableItems itemList) {
        renderManager.setStreamProvider(itemList);
    }

    public void setStreamSelector(StreamSelector selector) {
        renderManager.setStreamSelector(selector);
    }

}
