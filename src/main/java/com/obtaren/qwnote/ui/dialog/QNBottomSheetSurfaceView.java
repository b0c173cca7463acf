/*
 * Strips the card's default elevation, padding, ripple, stroke and interaction, and clips its
 * children to a rounded rectangle with one radius for the top corners and one for the bottom
 * corners. setCornerRadii stores the radii and puts them into the card's shape appearance so the
 * background matches the clip. onSizeChanged rebuilds the shared clipPath for new bounds, and
 * dispatchDraw applies that path around child drawing.
 */
package com.obtaren.qwnote.ui.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.shape.CornerFamily;
import com.google.android.material.shape.ShapeAppearanceModel;

/**
 * 底部弹窗外壳：按上下圆角裁剪内容。
 */
public final class QNBottomSheetSurfaceView extends MaterialCardView {

    /**
     * Reused across rebuilds: rebuildClipPath resets and refills it in place, and dispatchDraw
     * reads it on every frame.
     */
    public final Path clipPath;
    public final RectF clipBounds;

    /**
     * Pixel radii, 0 until setCornerRadii is called, so the path is a plain rectangle by default.
     */
    public float topCornerRadius;
    public float bottomCornerRadius;

    public QNBottomSheetSurfaceView(@NonNull Context context) {
        this(context, null);
    }

    public QNBottomSheetSurfaceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, com.google.android.material.R.attr.materialCardViewStyle);
    }

    public QNBottomSheetSurfaceView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        clipPath = new Path();
        clipBounds = new RectF();

        setCardElevation(0);
        setMaxCardElevation(0);
        // With no compat padding and no corner-overlap padding, content fills the full bounds that
        // the clip path covers.
        setUseCompatPadding(false);
        setPreventCornerOverlap(false);
        // Makes the card a passive surface: no touch, focus or checked state, and no ripple,
        // foreground, stroke or state animator.
        setClickable(false);
        setLongClickable(false);
        setFocusable(false);
        setCheckable(false);
        setDragged(false);
        setCheckedIcon(null);
        setRippleColor(null);
        setCardForegroundColor(null);
        setStrokeWidth(0);
        setStateListAnimator(null);
        setForeground(null);
    }

    @Override
    public void dispatchDraw(@NonNull Canvas canvas) {
        // Restoring to the saved count limits the clip to children; anything drawn after
        // dispatchDraw, such as the foreground, is not clipped.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }

    /**
     * @param topRadius 顶部圆角半径
     * @param bottomRadius 底部圆角半径
     */
    public final void setCornerRadii(float topRadius, float bottomRadius) {
        topCornerRadius = topRadius;
        bottomCornerRadius = bottomRadius;

        // Starting from the current model keeps its other settings and replaces only the four
        // corners, so the card background and the clip path use the same radii.
        ShapeAppearanceModel.Builder builder = getShapeAppearanceModel().toBuilder();
        builder.setTopLeftCorner(CornerFamily.ROUNDED, topRadius);
        builder.setTopRightCorner(CornerFamily.ROUNDED, topRadius);
        builder.setBottomLeftCorner(CornerFamily.ROUNDED, bottomRadius);
        builder.setBottomRightCorner(CornerFamily.ROUNDED, bottomRadius);
        setShapeAppearanceModel(builder.build());

        // Before layout the width and height are 0, which leaves the path empty until
        // onSizeChanged supplies a real size.
        rebuildClipPath(getWidth(), getHeight());
        invalidate();
    }

    public final void rebuildClipPath(int width, int height) {
        clipPath.reset();
        if (width <= 0 || height <= 0) {
            return;
        }
        clipBounds.set(0, 0, width, height);
        // The radii array holds x,y pairs clockwise from top-left: top-left, top-right,
        // bottom-right, bottom-left. For 300x200 with top 24 and bottom 0, only the upper corners
        // are rounded.
        clipPath.addRoundRect(
                clipBounds,
                new float[]{
                        topCornerRadius, topCornerRadius,
                        topCornerRadius, topCornerRadius,
                        bottomCornerRadius, bottomCornerRadius,
                        bottomCornerRadius, bottomCornerRadius
                },
                Path.Direction.CW
        );
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        rebuildClipPath(w, h);
    }
}
