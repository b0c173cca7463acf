/*
 * Wraps one child render view in a FrameLayout that always measures itself at exactly the size it
 * is offered. It forwards frame styling to that child: corner radius, background, margin
 * rectangle, timestamp and rect mapping. Settings made before setChild are cached in fields and
 * replayed when the child arrives, and later calls go straight to the child when it supports the
 * matching interface. FrameStyleable and EglRenderer.RenderView children are handled differently,
 * so which cached values reach the child depends on its type.
 */
package com.alibaba.android.mozisdk.mozi.client.render;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import owt.conference.egl.view.EglRenderer;

import unnamed.FrameStyleable;
import unnamed.MarginTransformable;
import androidx.annotation.NonNull;

/**
 * 简单封装{@link FrameLayout}，支持设置圆角和背景
 */
public class McsRenderWrapLayout extends FrameLayout implements FrameStyleable, MarginTransformable {
    public McsRenderWrapLayout(@NonNull Context context) {
        super(context);

    }

    public View childView;
    /**
     * Cached styling that stays null until set and is replayed by setChild. A null field means
     * that setting was never made.
     */
    public Float roundRadius = null;
    public Drawable frameBackground = null;
    public Rect marginRect = null;

    /**
     * 添加子视图（只在首次调用时生效），居中显示.
     */
    public void setChild(@NonNull View view) {
        // Later calls are ignored, so an existing wrapper's child cannot be replaced.
        if (childView == null) {
            childView = view;
            LayoutParams layoutParams = new LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
            );
            layoutParams.gravity = Gravity.CENTER;
            addView(childView, layoutParams);


            /*
              如果存在参数设置请进行转发
             */
            if (childView instanceof FrameStyleable) {
                FrameStyleable styleable = (FrameStyleable) childView;
                if (roundRadius != null) styleable.setFrameRoundRadius(roundRadius);
                if (frameBackground != null) styleable.setFrameBackground(frameBackground);
            } else if (childView instanceof EglRenderer.RenderView) {
                EglRenderer.RenderView renderView = (EglRenderer.RenderView) childView;
                // The background is passed even when null, while the margin rect is skipped while
                // unset.
                renderView.setRenderBackgroundDrawable(frameBackground);
                if (marginRect != null) renderView.setRenderMarginRect(marginRect);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Both dimensions are forced to EXACTLY at the offered size, so the wrapper fills its
        // maximum even under AT_MOST. For example, an AT_MOST width of 1080 becomes EXACTLY 1080,
        // and an UNSPECIFIED spec of size 0 becomes EXACTLY 0.
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.EXACTLY)
        );
    }

    @Override
    public void setFrameBackground(Drawable drawable) {
        // A FrameStyleable child gets the drawable directly and nothing is cached. Otherwise the
        // drawable is cached for a later setChild and is also applied to a RenderView child if
        // there is one.
        if (childView instanceof FrameStyleable) {
            FrameStyleable styleable = (FrameStyleable) childView;
            styleable.setFrameBackground(drawable);
        } else {
            if (childView instanceof EglRenderer.RenderView) {
                EglRenderer.RenderView renderView = (EglRenderer.RenderView) childView;
                renderView.setRenderBackgroundDrawable(drawable);
            }
            frameBackground = drawable;
        }
    }

    @Override
    public void setFrameRoundRadius(float radius) {
        if (childView instanceof FrameStyleable) {
            FrameStyleable styleable = (FrameStyleable) childView;
            styleable.setFrameRoundRadius(radius);
        } else {
            // With no child yet, the radius is held for setChild. With a child that is not
            // FrameStyleable, it is stored but never applied, because setChild does not run twice.
            roundRadius = radius;
        }
    }

    @Override
    public void setRenderMarginRect(Rect marginPx) {
        if (childView instanceof MarginTransformable) {
            MarginTransformable transformable = (MarginTransformable) childView;
            transformable.setRenderMarginRect(marginPx);
        }
        // Cached even when forwarded, although setChild replays it only to a RenderView child.
        marginRect = marginPx;
    }

    @Override
    public void setFrameTimestamp(final long presentTs, boolean firstRendered) {
        if (childView instanceof FrameStyleable) {
            FrameStyleable styleable = (FrameStyleable) childView;
            styleable.setFrameTimestamp(presentTs, firstRendered);
        }
    }

    @Override
    public void mapRect(RectF dest, Matrix matrix) {
        if (childView instanceof MarginTransformable) {
            MarginTransformable m = (MarginTransformable) childView;
            // When the child is not MarginTransformable, dest is left unchanged.
            m.mapRect(dest, matrix);
        }
    }
}
