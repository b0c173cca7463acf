/*
 * Hosts one conference member's video inside a frame layout. A renderer is created lazily from the
 * media provider when first needed, and its view is added as a child. bindMember then hands the
 * renderer the member and the render parameters. show and hide keep the visible flag and pass
 * visible && autoShow to the renderer's setMuted. dispatchDraw can clip all children to a circle.
 */
package com.alibaba.android.mozisdk.conf.render;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import unnamed.CallController;
import unnamed.CallStateSource;
import unnamed.ConferenceClient;
import unnamed.ConfMember;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import unnamed.RenderParams;

/**
 * 联系人视图，维护了视图和联系人的映射关系
 */
public class MemberRenderView extends FrameLayout {
    public ConferenceClient renderProvider;
    public ConfMember member;
    public Path clipPath;
    public CallController renderer;
    public CallStateSource.RenderListener onRenderListener;
    public RectF bounds = new RectF();
    public boolean visible = false;
    public boolean autoShow = true;
    public boolean round = true;

    public MemberRenderView(@NonNull Context context) {
        super(context);
    }

    public MemberRenderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MemberRenderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Creates the renderer only once, and only when a provider is set, applying the current
     * visibility and any listener stored earlier; with no provider and no renderer it returns
     * null.
     */
    public final CallStateSource ensureRender() {
        if (renderer == null && renderProvider != null) {
            renderer = renderProvider.getTrackStats().createController(getContext());
            renderer.setMuted(visible && autoShow);
            renderer.setRenderListener(onRenderListener);
            addView(renderer.getView());
        }
        return renderer;
    }

    public void setRenderProvider(ConferenceClient mediaEngine) {
        this.renderProvider = mediaEngine;
    }

    public void hide() {
        if (visible) {
            visible = false;
            if (renderer != null) {
                renderer.setMuted(false);
            }
        }
    }

    /**
     * Passes autoShow, so with autoShow false a shown view hands false to setMuted, the same value
     * hide uses.
     */
    public void show() {
        if (!visible) {
            visible = true;
            if (renderer != null) {
                renderer.setMuted(true && autoShow);
            }
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        if (round) {
            if (clipPath == null) {
                clipPath = new Path();
            }
            clipPath.reset();
            // The circle is centred in the view with a radius of half the width; a 200x100 view
            // gets radius 100 at (100, 50), so the height plays no part in the radius.
            clipPath.addCircle(getWidth() / 2, getHeight() / 2, getWidth() / 2, Path.Direction.CCW);
            canvas.clipPath(clipPath);
        }
        super.dispatchDraw(canvas);
    }

    /**
     * Does nothing, not even store the member, until setRenderProvider has been called; after
     * that, ensureRender guarantees renderer is non-null for endCall.
     */
    public void bindMember(ConfMember member, RenderParams renderParams) {
        if (renderProvider == null) {
            return;
        }
        this.member = member;
        ensureRender();
        renderer.endCall(this.member, renderParams);
    }

    public ConfMember getMember() {
        return member;
    }

    public CallStateSource getRender() {
        return ensureRender();
    }

    /**
     * Before the renderer exists, the listener is kept in onRenderListener and ensureRender
     * applies it; after that it goes straight to the renderer.
     */
    public void setRenderListener(CallStateSource.RenderListener listener) {
        if (renderer != null) {
            renderer.setRenderListener(listener);
        } else {
            onRenderListener = listener;
        }
    }

    public void setRound(boolean round) {
        this.round = round;
        invalidate();
    }
}
