/*
 * Builds a ColorFilter that tints with a color through a BlendMode2. It picks between two paths by
 * running platform level. On Android Q and later the mode is converted to a platform BlendMode and
 * wrapped in a BlendModeColorFilter. Earlier versions convert it to a PorterDuff.Mode instead.
 */
package unnamed;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Build;
import androidx.annotation.RequiresApi;
import org.jetbrains.annotations.Nullable;

public class BlendColorFilterFactory {
    @Nullable
    public static ColorFilter createColorFilter(
            int color, @androidx.annotation.Nullable BlendMode2 blendMode) {
        // Each branch converts through its own BlendModeConverter method, since the mode has to
        // match the filter type available on that platform level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Object blendModeCompat = BlendModeConverter.Api29Impl.toBlendMode(blendMode);
            if (blendModeCompat != null) {
                return Api29.createBlendModeFilter(color, blendModeCompat);
            }
        } else {
            PorterDuff.Mode porterDuffMode = BlendModeConverter.toPorterDuffMode(blendMode);
            if (porterDuffMode != null) {
                return new PorterDuffColorFilter(color, porterDuffMode);
            }
        }
        // This is reached when the converter finds no counterpart for the mode on the running
        // platform, so callers must handle a null filter.
        return null;
    }

    @RequiresApi(29)
    public static class Api29 {
        /**
         * Takes the mode as Object, so the caller never names the BlendMode type. The cast happens
         * only inside this API 29 class.
         */
        @MethodTargetAnnotation
        public static ColorFilter createBlendModeFilter(
                int color, Object blendMode) {
            return new BlendModeColorFilter(color, (BlendMode) blendMode);
        }
    }
}
