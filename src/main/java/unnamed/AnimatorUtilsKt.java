/*
 * Reports whether animators run: API 26 and later ask ValueAnimator directly, while older releases
 * read the global animator duration scale setting.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public final class AnimatorUtilsKt {
    public static final boolean isAnimationEnabled(Context context) {
        return areAnimationsEnabled(context);
    }

    public static final boolean areAnimationsEnabled(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return ValueAnimator.areAnimatorsEnabled();
        }
        // A missing setting falls back to 1, so only an explicit scale of exactly 0 counts as
        // disabled.
        return Settings.Global.getFloat(context.getContentResolver(), "animator_duration_scale", 1.000f) != 0.000f;
    }
}
