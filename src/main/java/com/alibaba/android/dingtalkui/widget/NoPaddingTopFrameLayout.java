/*
 * Removes the top system-window inset before FrameLayout applies it, so no padding is added for it
 * at the top. The left, right and bottom insets pass through unchanged. Both the older
 * fitSystemWindows path and the WindowInsets path go through shouldRemoveTopPadding.
 */
package com.alibaba.android.dingtalkui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import com.alibaba.android.dingtalkui.activity.BaseUIActivity;

import unnamed.FeatureFlags5;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

public class NoPaddingTopFrameLayout extends FrameLayout {
    /**
     * Read once per instance at construction; the other flag in shouldRemoveTopPadding is read on
     * every call.
     */
    public final boolean fullScreenFlag = FeatureFlags5.getInstance().isFixSystemWindowInsets();

    public NoPaddingTopFrameLayout(@NonNull Context context) {
        super(context);
    }

    public NoPaddingTopFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NoPaddingTopFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs,
                                   int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * True only when the context is itself a BaseUIActivity with a translucent status bar, and
     * either fullScreenFlag is set or the insets gate is off. A context that wraps such an
     * activity fails the instanceof check.
     */
    public final boolean shouldRemoveTopPadding() {
        Context context = getContext();
        return context instanceof BaseUIActivity
                && (fullScreenFlag || !FeatureFlags5.getInstance().isInsetsGateEnabled())
                && ((BaseUIActivity) context).isStatusBarTranslucent();
    }

    @Override
    public boolean fitSystemWindows(Rect insets) {
        if (shouldRemoveTopPadding()) {
            // Changes the caller's Rect in place before passing it on.
            insets.top = 0;
        }
        return super.fitSystemWindows(insets);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT_WATCH)
    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        WindowInsets newInsets = insets;
        if (shouldRemoveTopPadding()) {
            // Builds a copy with only the top inset set to 0.
            newInsets = insets.replaceSystemWindowInsets(insets.getSystemWindowInsetLeft(), 0,
                    insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
        }

        return super.onApplyWindowInsets(newInsets);
    }
}
