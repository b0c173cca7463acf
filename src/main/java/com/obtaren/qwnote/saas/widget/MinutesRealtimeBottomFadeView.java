/*
 * Supplies the bottom variant of the edge fade: a vertical gradient in
 * robot_minutes_primary_70pct. It runs from fully transparent at the top to fully opaque at 61% of
 * the height and stays opaque to the bottom.
 */
package com.obtaren.qwnote.saas.widget;

import android.content.Context;
import android.util.AttributeSet;

import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;
import unnamed.ResourceIds16;

public final class MinutesRealtimeBottomFadeView extends MinutesRealtimeEdgeFadeView {

    public static final float MID_STOP_POSITION = 0.61f;

    @NotNull
    public static final Companion Companion = new Companion();

    public MinutesRealtimeBottomFadeView(@NotNull Context context) {
        this(context, null, 0, 6, null);
    }

    public MinutesRealtimeBottomFadeView(@NotNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public MinutesRealtimeBottomFadeView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Acts as a Kotlin default-argument bridge: bit 2 replaces attributeSet with null and bit 4
     * replaces defStyleAttr with 0. The one-argument constructor passes mask 6, so it uses both
     * defaults.
     */
    public /* synthetic */ MinutesRealtimeBottomFadeView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    @Override 
    @NotNull
    public int[] createColors(int color) {
        // withAlpha replaces the resource color's own alpha with 0 or 255. These three colors must
        // line up with the three stops in getColorStops.
        return new int[]{withAlpha(color, 0.0f), withAlpha(color, 1.0f), withAlpha(color, 1.0f)};
    }

    @Override 
    public int getColorResId() {
        return ResourceIds16.color.robot_minutes_primary_70pct;
    }

    @Override 
    @NotNull
    public float[] getColorStops() {
        return new float[]{0.0f, MID_STOP_POSITION, 1.0f};
    }

    public static final class Companion {

        public Companion() {
        }
    }

}
