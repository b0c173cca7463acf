/*
 * A scroll view that caps its own height at the accountDeactivationMessageMaxHeight dimension, so
 * a long message scrolls inside the box instead of growing it. Width is measured just as the
 * parent asks.
 */
package com.obtaren.qwnote.saas.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import unnamed.ExperimentalApi;
import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.NonNull;
import org.jetbrains.annotations.Nullable;
import unnamed.ResourceIds13;

public final class SettingsAccountDeactivationMessageScrollView extends NestedScrollView {
    @ExperimentalApi
    public SettingsAccountDeactivationMessageScrollView(@NonNull Context context) {
        this(context, null, 0);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @ExperimentalApi
    public SettingsAccountDeactivationMessageScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @ExperimentalApi
    public SettingsAccountDeactivationMessageScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxHeight = getResources().getDimensionPixelSize(ResourceIds13.ResourceIdTable.accountDeactivationMessageMaxHeight);
        int exactlyHeightSpec;
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int speciedHeight = View.MeasureSpec.getSize(heightMeasureSpec);

        // The parent's size counts only when the mode gives it a meaning; an UNSPECIFIED spec
        // carries no usable size, so the cap alone is used.
        if (heightMode != View.MeasureSpec.UNSPECIFIED) {
            // With a 300 px cap, for example, AT_MOST 800 becomes 300, and EXACTLY 200 stays 200.
            exactlyHeightSpec = Math.min(speciedHeight, maxHeight);
        } else {
            exactlyHeightSpec = maxHeight;
        }

        int correctedHeightSpec;
        // Cap the height at the maximum; keep EXACTLY, otherwise measure AT_MOST.
        switch (heightMode) {
            case View.MeasureSpec.AT_MOST :
                heightMode = View.MeasureSpec.AT_MOST;
                break;
            // EXACTLY stays exact at the capped size, so EXACTLY 500 with a 300 px cap measures
            // exactly 300.
            case View.MeasureSpec.EXACTLY:
                heightMode = View.MeasureSpec.EXACTLY;
                break;
            // An unbounded parent becomes AT_MOST the cap, so short content can measure smaller
            // than the cap while long content stops at it.
            case View.MeasureSpec.UNSPECIFIED :
                heightMode = View.MeasureSpec.AT_MOST;
                break;
            default:
                heightMode = View.MeasureSpec.AT_MOST;
                break;
        }
        correctedHeightSpec = View.MeasureSpec.makeMeasureSpec(exactlyHeightSpec, heightMode);
        super.onMeasure(widthMeasureSpec, correctedHeightSpec);
    }

}
