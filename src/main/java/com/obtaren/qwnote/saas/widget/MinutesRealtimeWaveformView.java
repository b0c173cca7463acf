/*
 * Recolors a Lottie animation as a whole and plays or pauses it on request. It remembers the last
 * applied color in lastColor, so repeated calls with the same color do not register another value
 * callback.
 */
package com.obtaren.qwnote.saas.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.value.LottieValueCallback;
import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

public final class MinutesRealtimeWaveformView extends LottieAnimationView {

    @Nullable
    public Integer lastColor;

    public MinutesRealtimeWaveformView(@NotNull Context context) {
        this(context, null, 0, 6, null);
    }

    public MinutesRealtimeWaveformView(@NotNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public MinutesRealtimeWaveformView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public /* synthetic */ MinutesRealtimeWaveformView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public final void applyColorAndPlayback(int colorInt, boolean shouldPlay) {
        Integer num = this.lastColor;
        // A null lastColor means no color has been applied yet, so the first call always registers
        // the callback.
        if (num == null || num.intValue() != colorInt) {
            // KeyPath "**" matches every content in the composition, so each COLOR property is
            // overridden with the single fixed value.
            addValueCallback(new KeyPath("**"), LottieProperty.COLOR, new LottieValueCallback<>(Integer.valueOf(colorInt)));
            this.lastColor = Integer.valueOf(colorInt);
        }
        if (!shouldPlay) {
            pauseAnimation();
        } else if (!isAnimating()) {
            playAnimation();
        }
    }
}
