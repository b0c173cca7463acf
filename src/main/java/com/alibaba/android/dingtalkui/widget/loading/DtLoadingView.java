/*
 * Draws a spinner of 12 spokes whose opacity rises around the circle. Size and color come either
 * from style attributes or from constructor arguments, and the paint is built from them
 * afterwards. Attaching or becoming visible starts a looping ValueAnimator that steps currentStep
 * through 0 to 11 once per second, and each update triggers a redraw. onDraw turns the whole spoke
 * set by 30° times the step, so the spinner moves in 30° jumps. Detaching or hiding cancels the
 * animator and drops it.
 */
package com.alibaba.android.dingtalkui.widget.loading;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import com.obtaren.qwnote.app.R;

public class DtLoadingView extends View {
  // constants
  public static final int DURATION     = 1000; // animation
  public static final int SPOKE_COUNT  = 12;   // default spoke count
  /**
   * 360 / 12 = 30 degrees between spokes and per animation step.
   */
  public static final int ANGLE_PER_STEP = 360 / SPOKE_COUNT;  // default angle per step

  // default fields
  public int        size;          // view size
  public int        color;         // spoke color
  /**
   * Null whenever the spinner is stopped; startAnimating creates it on demand.
   */
  public ValueAnimator animator;   // animator for loading
  /**
   * Holds a value from 0 to 11, written by updateListener and read in onDraw.
   */
  public int        currentStep = 0; // current step
  public Paint      paint;

  public DtLoadingView(Context context) {
    this(context, null);
  }

  public DtLoadingView(Context context, AttributeSet attrs) {
    // Falls back to the default loading-view style attribute when inflated from XML.
    this(context, attrs, R.attr.dt_widget_loadingViewStyle);
  }

  public DtLoadingView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);

    TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.attrIdsFade, defStyle, 0);

    size  = a.getDimensionPixelSize(R.styleable.attrIdsFade_loadingViewSize, (int) (getResources().getDimension(R.dimen.loading_view_default_size)));
    // Defaults to white when the attribute is absent.
    color = a.getInt(R.styleable.attrIdsFade_loadingViewColor, Color.WHITE);

    a.recycle();

    // Must follow the size and color assignments, since the paint copies color when it is built.
    initPaint();
  }

  public DtLoadingView(Context context, int size, int color) {
    super(context);

    this.size  = size;
    this.color = color;

    initPaint();
  }

  // draws the spokes around the center, each one more opaque than the previous
  public final void drawSpokes(Canvas canvas, int rotation) {
    // Integer division: size 48 gives spokes 4 wide and 8 long.
    int spokeWidth  = size / (SPOKE_COUNT);
    int spokeHeight = size / 6;

    paint.setStrokeWidth(spokeWidth);
    // Rotate about the center, then move the origin there, so each later rotation also pivots on
    // the center.
    canvas.rotate(rotation, size / 2, size / 2);
    canvas.translate(size / 2, size / 2);

    for (int i = 0; i < SPOKE_COUNT; i++) {
      // Rotates before the first spoke is drawn, so spoke i sits at rotation + 30 × (i + 1)
      // degrees.
      canvas.rotate(ANGLE_PER_STEP);
      // Alpha climbs from 255 × 1/12 = 21 for i = 0 up to 255 for i = 11.
      paint.setAlpha((int) (255 * (float) (i + 1) / SPOKE_COUNT));
      // Computed in int before the cast: size 48 gives -24 + 2 = -22, moving out to near the edge,
      // where the spoke is drawn back toward the center. The next translate undoes this so the
      // following rotation pivots on the center again.
      canvas.translate(0, (float) (-size / 2 + spokeWidth / 2));
      canvas.drawLine(0, 0, 0, spokeHeight, paint);
      canvas.translate(0, (float) (size / 2 - spokeWidth / 2));
    }
  }

  public final void initPaint() {
    paint = new Paint();
    paint.setColor(color);
    paint.setAntiAlias(true);
    paint.setStrokeCap(Paint.Cap.ROUND);
  }

  public void startAnimating() {
    if (animator == null) {
      // Linear and repeating forever, so the value sweeps 0 to 11 once every DURATION ms.
      animator = ValueAnimator.ofInt(0, SPOKE_COUNT - 1);
      animator.addUpdateListener(updateListener);
      animator.setDuration(DURATION);
      animator.setRepeatMode(ValueAnimator.RESTART);
      animator.setRepeatCount(ValueAnimator.INFINITE);
      animator.setInterpolator(new LinearInterpolator());
      animator.start();
    } else {
      // Reuses an existing animator, starting it only if it isn't running already.
      if (!animator.isStarted()) {
        animator.start();
      }
    }
  }

  public void stopAnimating() {
    if (animator != null) {
      animator.removeUpdateListener(updateListener);
      animator.removeAllUpdateListeners();
      animator.cancel();
      // Cleared so the next start builds a new animator with the listener added again.
      animator = null;
    }
  }

  public ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
      // ofInt gives Integer values, hence the cast.
      currentStep = (Integer) animation.getAnimatedValue();
      invalidate();

    }
  };

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    startAnimating();
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    stopAnimating();
  }

  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // Saving before the rotations and translations lets restoreToCount undo them all after the
    // spokes are drawn.
    int count = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
    drawSpokes(canvas, ANGLE_PER_STEP * currentStep);
    canvas.restoreToCount(count);
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Ignores the measure specs and always reports size × size.
    setMeasuredDimension(size, size);
  }

  @Override
  public void onVisibilityChanged(@NonNull View changedView, int visibility) {
    super.onVisibilityChanged(changedView, visibility);
    // Any value other than VISIBLE stops the animation.
    if (visibility == VISIBLE) {
      startAnimating();
    } else {
      stopAnimating();
    }
  }

  public void setColor(int color) {
    this.color = color;
    // drawSpokes sets alpha for each spoke, so only the RGB part of the color shows.
    paint.setColor(color);
    invalidate();
  }

  public void setSize(int size) {
    this.size = size;
    // Layout is requested because onMeasure and the spoke geometry both read size.
    requestLayout();
  }
}
