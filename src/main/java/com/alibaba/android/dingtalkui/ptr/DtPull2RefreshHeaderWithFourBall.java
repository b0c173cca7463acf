/*
 * Pull-to-refresh header that draws an arc while the user pulls, spins a ball during loading and
 * swaps that ball for a smaller one on completion. The pull framework drives it through its
 * UI-handler callbacks. Position changes feed the arc and choose the pull or release text, refresh
 * begin starts the spin, and showComplete plays the swap. reset, also reached from
 * refresh-complete and UI-reset, cancels both animators and restores the resting look. Both
 * animator fields are created lazily and nulled by reset, so each refresh cycle builds fresh ones.
 */
package com.alibaba.android.dingtalkui.ptr;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

import unnamed.IconFontDrawable;
import unnamed.ResourceHelper;
import unnamed.ResourceIds;

public class DtPull2RefreshHeaderWithFourBall extends LinearLayout implements DtRefreshHeader {
    /**
     * Holds LoadingArcDrawable as its background, so the arc takes this view's bounds.
     */
    public ImageView arcView;
    public ImageView firstBall; // 贯穿整个下拉刷新过程的大球
    public ImageView secondBall; // 只在刷新完成的时候显示的小球
    public LoadingArcDrawable arcDrawable;
    /**
     * Null until setHeaderTextContent is called; while it is null, no callback changes statusText.
     */
    public DtPullRefreshLayout.HeaderTexts headerTexts;
    public TextView statusText; // 显示状态的文案

    /**
     * Non-null only while the loading spin runs; reset cancels and clears it, so the next refresh
     * begin starts a new one.
     */
    public ObjectAnimator rotateAnimator;

    /**
     * Non-null from showComplete until reset; the null check keeps repeated showComplete calls
     * from restarting the swap.
     */
    public ValueAnimator scaleAnimator;

    public DtPull2RefreshHeaderWithFourBall(Context context) {
        this(context, null);
    }

    public DtPull2RefreshHeaderWithFourBall(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        initViews();
    }

    /**
     * Must run before any callback, because every other method uses the views looked up here; the
     * constructor calls it. The layout is inflated into this LinearLayout with equal top and
     * bottom padding and centred children.
     */
    public final void initViews() {
        inflate(getContext(), ResourceIds.Layouts.header_four_ball, this);
        this.setPadding(0, ResourceHelper.getDimensionPixelSize(ResourceIds.Dimens.header_padding_vertical), 0, ResourceHelper.getDimensionPixelSize(ResourceIds.Dimens.header_padding_vertical));
        this.setGravity(Gravity.CENTER);

        arcView = (ImageView) findViewById(ResourceIds.ViewIds.arc_view);
        arcDrawable = new LoadingArcDrawable();
        arcView.setBackgroundDrawable(arcDrawable);

        firstBall = (ImageView) findViewById(ResourceIds.ViewIds.first_ball);
        firstBall.setBackgroundResource(ResourceIds.Drawables.first_ball);
        secondBall = (ImageView) findViewById(ResourceIds.ViewIds.second_ball);
        secondBall.setBackgroundDrawable(new IconFontDrawable(ResourceHelper.getString(ResourceIds.Strings.second_ball_icon), ResourceHelper.getColor(ResourceIds.Colors.second_ball)));

        statusText = (TextView) findViewById(ResourceIds.ViewIds.status_text);
    }

    @Override
    public void reset() {
        // Cancelling leaves the ball at whatever angle the spin had reached, which is why rotation
        // is set back to 0 below; the second ball is hidden by scaling it to 0 rather than by
        // changing its visibility.
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
            rotateAnimator = null;
        }

        if (scaleAnimator != null) {
            scaleAnimator.cancel();
            scaleAnimator = null;
        }

        arcDrawable.setProgress(0);
        firstBall.setRotation(0);
        firstBall.setScaleX(1);
        firstBall.setScaleY(1);
        secondBall.setScaleX(0);
        secondBall.setScaleY(0);

        if (headerTexts != null) {
            headerTexts.applyTo(statusText, DtPullRefreshLayout.HeaderTexts.HeaderState.PULL);
        }
    }

    @Override
    public void showComplete() {
        if (scaleAnimator == null) {
            // Runs from 0 to 1 over 1000 ms in four quarters: hold, shrink the big ball, grow the
            // small one, hold. For example, 0.375 gives the big ball scale 1 - 0.125*4 = 0.5, and
            // 0.625 gives the small ball 0.5.
            scaleAnimator = ValueAnimator.ofFloat(0, 1);
            scaleAnimator.setInterpolator(new LinearInterpolator());
            scaleAnimator.setDuration(1000);
            // 先缩小大球，再放大小球
            scaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    float value = (Float) valueAnimator.getAnimatedValue();
                    if (value <= 0.25) {
                        firstBall.setScaleX(1);
                        firstBall.setScaleY(1);
                        secondBall.setScaleX(0);
                        secondBall.setScaleY(0);
                    } else if (value <= 0.5) {
                        firstBall.setScaleX(1 - (value - 0.25f) * 4);
                        firstBall.setScaleY(1 - (value - 0.25f) * 4);
                        secondBall.setScaleX(0);
                        secondBall.setScaleY(0);
                    } else if (value <= 0.75) {
                        firstBall.setScaleX(0);
                        firstBall.setScaleY(0);
                        secondBall.setScaleX((value - 0.5f) * 4);
                        secondBall.setScaleY((value - 0.5f) * 4);
                    } else {
                        firstBall.setScaleX(0);
                        firstBall.setScaleY(0);
                        secondBall.setScaleX(1);
                        secondBall.setScaleY(1);
                    }
                }
            });
            scaleAnimator.start();
        }
        if (headerTexts != null) {
            headerTexts.applyTo(statusText, DtPullRefreshLayout.HeaderTexts.HeaderState.COMPLETE);
        }
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        reset();
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        reset();
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        // Clears the arc left over from pulling, so the spinning ball alone shows loading. The
        // spin makes one turn per second and repeats until reset cancels it.
        arcDrawable.setProgress(0);
        if (rotateAnimator == null) {
            rotateAnimator = ObjectAnimator.ofFloat(firstBall, "rotation", 0, 360);
            rotateAnimator.setInterpolator(new LinearInterpolator());
            rotateAnimator.setDuration(1000);
            rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);

            rotateAnimator.start();
        }

        if (headerTexts != null) {
            headerTexts.applyTo(statusText, DtPullRefreshLayout.HeaderTexts.HeaderState.LOADING);
        }
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        // Only the prepare phase, pulling before a refresh starts, moves the arc or changes the
        // text; movement in any other status is ignored.
        if (status == PtrFrameLayout.PTR_STATUS_PREPARE) {
            // setProgress keeps only the fractional part, so a pull past the full percent restarts
            // the arc: 1.1 draws like 0.1.
            arcDrawable.setProgress(ptrIndicator.getCurrentPercent());

            if (headerTexts != null) {
                // The threshold is the indicator's refresh ratio, so the text switches to the
                // release prompt at that same pull distance.
                if (ptrIndicator.getCurrentPercent() >= ptrIndicator.getRatioOfHeaderToHeightRefresh()) {
                    // 超过松手刷新距离
                    headerTexts.applyTo(statusText, DtPullRefreshLayout.HeaderTexts.HeaderState.RELEASE);
                } else {
                    headerTexts.applyTo(statusText, DtPullRefreshLayout.HeaderTexts.HeaderState.PULL);
                }
            }
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setHeaderTextContent(DtPullRefreshLayout.HeaderTexts texts) {
        headerTexts = texts;
    }

    /**
     * Draws one stroked arc whose shape depends only on progress in [0,1). First it grows from the
     * bottom (90°) to 270°, then it travels at that length, and finally its tail catches up with
     * its head.
     */
    public static class LoadingArcDrawable extends Drawable {
        public static final float ARC_SWEEP = 270;
        public static final float FULL_CIRCLE = 360;
        /**
         * The split points make the phases join without a jump: at 3/7 the grown sweep is 630*3/7
         * = 270, and at 4/7 the head has travelled 630*4/7 = 360.
         */
        public static final float SHORT_ARC_END = 3f / 7;
        public static final float LONG_ARC_START = 4f / 7;
        public static final float MAX_SWEEP = ARC_SWEEP + FULL_CIRCLE; // 最长的弧由一个270和一个360度组成

        public Paint paint;
        public RectF arcBounds;
        public float progress;
        public int strokeWidth;

        public LoadingArcDrawable() {
            arcBounds = new RectF();
        }

        public void setProgress(float progress) {
            this.progress = progress % 1;
            invalidateSelf();
        }

        @Override
        public void draw(Canvas canvas) {
            // Paint and stroke width are created once, on the first draw, and reused after that.
            if (paint == null) {
                paint = new Paint();
                paint.setColor(ResourceHelper.getColor(ResourceIds.Colors.arc));
                paint.setStyle(Paint.Style.STROKE);
                strokeWidth = ResourceHelper.getDimensionPixelSize(ResourceIds.Dimens.arc_stroke_width);
                paint.setStrokeWidth(strokeWidth);
            }
            arcBounds.set(getBounds());
            // Insets by half the stroke because a stroke is centred on its path; without this the
            // outer half of the line would be clipped at the bounds.
            arcBounds.left += strokeWidth / 2;
            arcBounds.top += strokeWidth / 2;
            arcBounds.right -= strokeWidth / 2;
            arcBounds.bottom -= strokeWidth / 2;

            // The tail stays at 90° and the head grows: progress 0.2 draws a 126° sweep.
            if (progress < SHORT_ARC_END) {
                canvas.drawArc(arcBounds, 90, MAX_SWEEP * progress, false, paint);
            } else if (progress < LONG_ARC_START) {
                // The head is at 90 + 630p and the tail trails it by 270°: progress 0.5 starts at
                // 135° with a 270° sweep.
                canvas.drawArc(arcBounds, 90 + MAX_SWEEP * progress - ARC_SWEEP, ARC_SWEEP, false, paint);
            } else if (progress < 1) {
                // The head stays at 450° (90° plus a full turn) and only the tail moves: 0.8
                // starts at 324° with a 126° sweep, closing to 0 at progress 1.
                canvas.drawArc(arcBounds, 90 + MAX_SWEEP * progress - ARC_SWEEP, FULL_CIRCLE - (MAX_SWEEP * progress - ARC_SWEEP), false, paint);
            }
        }

        @Override
        public void setAlpha(int alpha) {

        }

        @Override
        public void setColorFilter(ColorFilter cf) {

        }

        @Override
        public int getOpacity() {
            return PixelFormat.UNKNOWN;
        }

        @Override
        public boolean isStateful() {
            // Reports itself as stateful, and onStateChange reports every state change as a change
            // in appearance, so state changes lead to a redraw.
            return true;
        }

        @Override
        public boolean onStateChange(int[] state) {
            return true;
        }
    }
}
