/*
 * Builds a map from color resource ids to colors blended toward a source color resolved from the
 * options, then installs it through ResourcesLoaders. The map goes either into the given context
 * or into a new theme wrapper. buildColorMap first blends each listed color resource and then each
 * color theme attribute. Later puts replace earlier ones, so an attribute resolving to an id that
 * is already listed wins. Below API 30 every entry point does nothing or returns the context
 * unchanged.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.Build;
import android.view.ContextThemeWrapper;

import java.util.HashMap;
import java.util.Map;
import androidx.annotation.ChecksSdkIntAtLeast;
import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

public class ColorOverrides {

    public static final String TAG = "lx4";

    @RequiresApi(api = 30)
    public static void collectColorOverrides(
        @NonNull Map<Integer, Integer> map,
        @NonNull TypedArray typedArray,
        @Nullable TypedArray themedArray,
        @ColorInt int targetColor
    ) {
        // With no themed array, ids and colors come from one array. Otherwise ids come from the
        // overlay-themed array and colors from the base one, both obtained with the same attrs, so
        // each index names the same attribute in both.
        if (themedArray == null) {
            themedArray = typedArray;
        }
        for (int index = 0; index < typedArray.getIndexCount(); index++) {
            int resourceId = themedArray.getResourceId(index, 0);
            // An entry is kept only if it has a nonzero resource id, a value is present, and
            // ResourcesLoaders.isSupportedSdk accepts its type.
            if (resourceId != 0 && typedArray.hasValue(index) && ResourcesLoaders.isSupportedSdk(typedArray.getType(index))) {
                map.put(resourceId, ColorBlend.blend(typedArray.getColor(index, 0), targetColor));
            }
        }
    }

    @NonNull
    public static void applyDynamicColors(@NonNull Context context, @NonNull ColorOverrideOptions options) {
        if (isSupported()) {
            Map<Integer, Integer> buildColorMap = buildColorMap(context, options);
            int themeOverlay = options.getThemeOverlay(0);
            // The overlay is applied only when installation succeeded and the options gave a
            // nonzero overlay; 0 is also the default asked for.
            if (ResourcesLoaders.installLoaders(context, buildColorMap) && themeOverlay != 0) {
                ThemeUtils.applyTheme(context, themeOverlay);
            }
        }
    }

    @RequiresApi(api = 30)
    public static Map<Integer, Integer> buildColorMap(Context context, ColorOverrideOptions options) {
        HashMap hashMap = new HashMap();
        int targetColor = ColorResolver.resolve(context, options.getSourceColorAttr(), TAG);

        for (int colorResId : options.getColorResIds()) {
            hashMap.put(colorResId, ColorBlend.blend(ColorHelper.Compat.getColor(context, colorResId), targetColor));
        }
        ColorAttributes attributes = options.getColorAttributes();
        if (attributes != null) {
            int[] attrs = attributes.attrs;
            if (attrs.length > 0) {
                int themeOverlay = attributes.themeOverlay;
                TypedArray typedArray = context.obtainStyledAttributes(attrs);
                TypedArray themedArray = themeOverlay != 0 ? new ContextThemeWrapper(context, themeOverlay).obtainStyledAttributes(attrs) : null;
                collectColorOverrides(hashMap, typedArray, themedArray, targetColor);
                // Both arrays are recycled once the map is filled, because nothing reads them
                // afterwards.
                typedArray.recycle();
                if (themedArray != null) {
                    themedArray.recycle();
                }
            }
        }
        return hashMap;
    }

    @ChecksSdkIntAtLeast(api = 30)
    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= 30;
    }

    @NonNull
    public static Context wrapWithColorOverrides(@NonNull Context context, @NonNull ColorOverrideOptions options) {
        if (!isSupported()) {
            return context;
        }
        Map<Integer, Integer> buildColorMap = buildColorMap(context, options);
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(context, options.getThemeOverlay(ThemeR.style.defaultOverlay));
        // The override configuration is applied before installLoaders because ContextThemeWrapper
        // throws if this is done after its resources have been read.
        contextThemeWrapper.applyOverrideConfiguration(new Configuration());
        // If installation fails, the caller gets the original context back rather than the
        // wrapper.
        if (!ResourcesLoaders.installLoaders(contextThemeWrapper, buildColorMap)) {
            return context;
        }
        return contextThemeWrapper;
    }
}
