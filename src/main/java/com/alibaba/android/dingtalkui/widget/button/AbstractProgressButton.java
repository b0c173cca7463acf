/*
 * A base button that, once constructed, keeps in a public field the loading view handle returned
 * by getLoadingViewInParent, for subclasses and callers.
 */
package com.alibaba.android.dingtalkui.widget.button;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.alibaba.android.dingtalkui.widget.loading.DtLoadingViewIft;

import unnamed.LoadingViewHost;

/** A UI kit button with a loading indicator, found in its layout beside the label. */
public abstract class AbstractProgressButton extends AbstractButton implements LoadingViewHost {
    public DtLoadingViewIft loadingView;

    public AbstractProgressButton(Context context) {
        // The shorter constructors pass null attributes and a zero style down, so every path
        // reaches the lookup below.
        this(context, null);
    }

    public AbstractProgressButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbstractProgressButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadingView = getLoadingViewInParent();
    }
}
