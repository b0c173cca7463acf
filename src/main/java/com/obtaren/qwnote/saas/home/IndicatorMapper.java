/*
 * Maps a connected battery state to an Indicator that holds an icon resource and a sweep angle in
 * degrees.
 */
package com.obtaren.qwnote.saas.home;

import unnamed.Indicator;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import unnamed.ResourceIds13;

public final class IndicatorMapper {

    // Turns a percentage into degrees of a full circle.
    public static final float PROGRESS_SCALE = 3.6F;

    @NotNull
    public static final Indicator toIndicator(@NotNull BatteryState.Connected state) {
        Intrinsics.checkNotNullParameter(state, "state");
        int resId;
        if (state.charging) {
            resId = ResourceIds13.IdValues.batteryNormal;
        } else {
            int percent = state.batteryPercent;
            // While charging, the normal icon is used; otherwise 0..10 percent gives batteryLow,
            // 11..20 gives batteryMedium and anything above 20 gives batteryNormal.
            resId = percent <= 10 ? ResourceIds13.IdValues.batteryLow : percent <= 20 ? ResourceIds13.IdValues.batteryMedium : ResourceIds13.IdValues.batteryNormal;
        }

        // Example: 75 percent gives 75 * 3.6 = 270 degrees.
        return new Indicator(resId, (float) state.batteryPercent * PROGRESS_SCALE);
    }

}
