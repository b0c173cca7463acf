/*
 * Text view for subheads, with the constructors forwarding to the base class and the subhead text
 * appearance added in the default-gravity step.
 */
package com.alibaba.android.dingtalkui.widget.text.font;

import android.content.Context;
import android.util.AttributeSet;

import com.alibaba.android.dingtalkui.widget.base.AbstractTextView;

import androidx.annotation.Nullable;
import com.alibaba.android.dingtalkui.ResourceIds;

public class DtSubheadTextView extends AbstractTextView {
    public DtSubheadTextView(Context context) {
        super(context);
    }

    public DtSubheadTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DtSubheadTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setDefaultGravity() {
        super.setDefaultGravity();
        // After super, so the subhead style's attributes take precedence over any set by the base
        // step.
        setTextAppearance(getContext(), ResourceIds.style.subheadText);
    }
}
