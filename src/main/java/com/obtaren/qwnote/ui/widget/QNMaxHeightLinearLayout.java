package com.obtaren.qwnote.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obtaren.qwnote.ui.ResourceIds;

/**
 * The linear layout for set max height
 */
@SuppressLint("CustomViewStyleable")
public final class QNMaxHeightLinearLayout extends LinearLayout {

  // Integer.MAX_VALUE means no limit.
  public int maxHeight = Integer.MAX_VALUE;

  public QNMaxHeightLinearLayout(@NonNull Context context) {
    this(context, null, 0);
  }

  public QNMaxHeightLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public QNMaxHeightLinearLayout(
          @NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr
  ) {
    super(context, attrs, defStyleAttr);
    int[] maxHeightLayoutAttrs = ResourceIds.Constants.maxHeightLayoutAttrs;
    TypedArray attributes = context.obtainStyledAttributes(
            attrs, maxHeightLayoutAttrs, defStyleAttr, 0
    );

    final int maxHeightAttrId = ResourceIds.Constants.maxHeightAttr;
    // An absent attribute yields Integer.MAX_VALUE, which leaves the height unlimited and,
    // matching the field's start value, requests no layout.
    setMaxHeight(attributes.getDimensionPixelSize(maxHeightAttrId, Integer.MAX_VALUE));
    attributes.recycle();
  }

  /**
   * Updates the max height for this linearLayout; negative values are treated as 0.
   */
  public final void setMaxHeight(int value) {
    value = value < 0 ? 0 : value;
    // A layout is requested only when the value actually changes.
    if (maxHeight != value) {
      maxHeight = value;
      // Ensure this view requested a new layout to fit the max height.
      requestLayout();
    }
  }

  public final int getMaxHeight() {
    return maxHeight;
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Only the height is clamped; the width spec passes through unchanged.
    int heightSpec = clampMeasureSpec(heightMeasureSpec);
    super.onMeasure(widthMeasureSpec, heightSpec);
  }

  /**
   * modifies the measurement spec to limit the max height for this linearLayout.
   */
  public final int clampMeasureSpec(int measureSpec) {
    // Caps the size and turns UNSPECIFIED into AT_MOST. With maxHeight 300: AT_MOST 500 becomes
    // AT_MOST 300, EXACTLY 500 becomes EXACTLY 300, UNSPECIFIED becomes AT_MOST 300, and AT_MOST
    // 200 is kept.
    if (maxHeight != Integer.MAX_VALUE) {
      int mode = MeasureSpec.getMode(measureSpec);
      int size = MeasureSpec.getSize(measureSpec);
      if (mode == MeasureSpec.UNSPECIFIED || size > maxHeight) {
        final int newMode = mode == MeasureSpec.EXACTLY ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST;
        return MeasureSpec.makeMeasureSpec(maxHeight, newMode);
      }
    }
    return measureSpec;
  }
}
