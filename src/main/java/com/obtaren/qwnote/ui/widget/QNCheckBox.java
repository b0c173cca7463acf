package com.obtaren.qwnote.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatCheckBox;

import unnamed.ExperimentalApi;
import androidx.appcompat.R;
import org.jetbrains.annotations.Nullable;
import kotlin.math.MathKt;
import unnamed.ResourceIds16;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.BoxStyles;
import unnamed.BoxStyle;
import org.jetbrains.annotations.NotNull;

public final class QNCheckBox extends AppCompatCheckBox {
    public final int checkStyle;
    @NotNull
    public final BoxStyle boxDrawableStyle;

    @ExperimentalApi
    public QNCheckBox(@NotNull Context context) {
        this(context, null, 0, 6, null);
    }

    @ExperimentalApi
    public QNCheckBox(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    // Default-argument constructor: bit 2 of mask drops attrs, bit 4 uses the default checkbox style
    public QNCheckBox(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Unlike the sibling widgets, a missing defStyleAttr falls back to the AppCompat
        // checkboxStyle theme attribute rather than 0.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? R.attr.checkboxStyle : defStyleAttr);
    }

    @ExperimentalApi
    public QNCheckBox(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ResourceIds16.styleable.QNCheckBox, defStyleAttr, 0);
        // A missing attribute gives style 0, which is passed to BoxStyles.fromStyle like any other
        // value.
        int style = typedArray.getInt(ResourceIds16.styleable.QNCheckBox_checkStyle, 0);
        typedArray.recycle();
        this.checkStyle = style;
        this.boxDrawableStyle = BoxStyles.fromStyle(this.checkStyle);
        // With no button drawable, the background is the only box graphic drawn.
        setButtonDrawable(null);
        setBackground(BoxStyles.backgroundFor(context, this.boxDrawableStyle));
        setGravity(Gravity.CENTER);
        // Multiplies the style's size by display density and rounds it; for example, a size of 24
        // at density 2.0 gives 48 px.
        int minSize = MathKt.roundToInt(getResources().getDisplayMetrics().density * this.boxDrawableStyle.size);
        // Sets both the TextView and the View minimums so neither measuring path can shrink the
        // box below minSize.
        setMinHeight(minSize);
        setMinWidth(minSize);
        setMinimumHeight(minSize);
        setMinimumWidth(minSize);
        setPadding(0, 0, 0, 0);
    }
}
