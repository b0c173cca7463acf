package com.alibaba.android.dingtalkui.bubble;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds a content view (an icon) with a red badge (DtRedView) at its top end corner, hidden until
 * showRedDot.
 */
public class DtAdsViewLayout extends FrameLayout {
    public final DtRedView redView;

    public DtAdsViewLayout(Context context) {
        this(context, null);
    }

    public DtAdsViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        redView = new DtRedView(context);
        redView.setVisibility(View.GONE);
        addView(redView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    /** The content goes under the badge. */
    public void addContentView(View content) {
        addView(content, 0, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public DtRedView getRedView() {
        return redView;
    }

    public void showRedDot() {
        redView.setVisibility(View.VISIBLE);
    }

    public void hideRedDot() {
        redView.setVisibility(View.GONE);
    }
}
