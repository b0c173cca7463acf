/*
 * RecyclerView base whose only added behavior is showing the disabled state as 40% alpha.
 */
package com.alibaba.android.dingtalkui.widget.base;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.Nullable;

public class AbstractRecyclerView extends RecyclerView {

    public AbstractRecyclerView(Context context) {
        super(context);
    }

    public AbstractRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AbstractRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initAttrs(AttributeSet attrs) {
        // do nothing
    }

    /**
     * The constructors here do not call this, so the alpha changes only when a caller enables or
     * disables the view.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        if (!enabled) {
            setAlpha(0.4f);
        } else {
            setAlpha(1.0f);
        }
    }
}
