/*
 * Resolves colors, color state lists, dimensions, drawables and strings, preferring the context
 * passed in and falling back to the process-wide appContext when that context is null. Every
 * getter that takes a context, except getThemedColor, runs checkActivityContext first, so while
 * the FeatureFlags5 gate is on, a null or unthemed context throws before any fallback. The legacy
 * color, color-state-list and drawable paths run checkThemeAndNightMode before reading resources.
 * Until setAppContext has run, the legacy paths return 0 or null.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

public class AppContextUtils {

    /**
     * Read by every legacy getter; it stays null until setAppContext is called.
     */
    public static Context appContext;

    /**
     * Volatile so that a value set on one thread is seen by checkThemeAndNightMode on another. It
     * only matters when strict checking is on and no theme has been applied yet.
     */
    public static volatile boolean themeInitialized;

    public static volatile boolean strictCheckEnabled;

    public static AssetManager getAssetManager() {
        return appContext != null ? appContext.getAssets() : null;
    }

    public static int getColor(Context context, @ColorRes int id) {
        checkActivityContext(context);
        if (context != null) {
            return ColorResolver.Colors.resolve(context, id);
        }
        return getColorLegacy(id);
    }

    /**
     * Skips checkActivityContext. Any context that is not a ContextThemeWrapper, including null,
     * quietly uses the legacy appContext lookup.
     */
    public static int getThemedColor(Context context, @ColorRes int id) {
        if (context instanceof ContextThemeWrapper) {
            return ColorResolver.Colors.resolve(context, id);
        } else {
            return getColorLegacy(id);
        }
    }

    @Deprecated
    public static int getColorLegacy(int id) {
        if (appContext != null && appContext.getResources() != null) {
            checkThemeAndNightMode();
            return appContext.getResources().getColor(id);
        }

        return 0;
    }

    public static ColorStateList getColorStateList(Context context, @ColorRes int id) {
        checkActivityContext(context);
        if (context != null) {
            return ResourcesCompat.getColorStateList(context.getResources(), id, context.getTheme());
        } else {
            return getColorStateListLegacy(id);
        }
    }

    @Deprecated
    public static ColorStateList getColorStateListLegacy(int id) {
        if (appContext != null && appContext.getResources() != null) {
            checkThemeAndNightMode();
            return appContext.getResources().getColorStateList(id);
        }

        return null;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static int getDimensionPixelOffset(Context context, @DimenRes int id) {
        int dimensionPixelOffset;
        checkActivityContext(context);
        if (context != null) {
            Resources resources = context.getResources();
            // A context whose resources are null falls through to the appContext lookup, which
            // returns 0 if appContext is also missing.
            if (resources != null) {
                return resources.getDimensionPixelOffset(id);
            }
        }
        dimensionPixelOffset = getDimensionPixelOffsetLegacy(id);
        return dimensionPixelOffset;
    }

    @Deprecated
    public static int getDimensionPixelOffsetLegacy(int id) {
        return appContext != null && appContext.getResources() != null ? appContext.getResources().getDimensionPixelOffset(id) : 0;
    }

    public static Drawable getDrawable(Context context, @DrawableRes int id) {
        checkActivityContext(context);
        if (context != null) {
            return ContextCompat.getDrawable(context, id);

        } else {
            return getDrawableLegacy(id);
        }
    }

    @Deprecated
    public static Drawable getDrawableLegacy(int id) {
        if (appContext != null && appContext.getResources() != null) {
            checkThemeAndNightMode();
            return appContext.getResources().getDrawable(id);
        }

        return null;
    }

    public static String getString(Context context, @StringRes int id ) {
        checkActivityContext(context);
        if (context != null) {
            return context.getString(id);
        }
        return getStringLegacy(id);
    }

    @Deprecated
    public static String getStringLegacy(int id) {
        return appContext != null ? appContext.getString(id) : null;
    }

    public static void setAppContext(Context context) {
        appContext = context;
    }

    public static void setThemeInitialized(boolean initialized) {
        themeInitialized = initialized;
    }

    public static void setStrictCheckEnabled(boolean enabled) {
        strictCheckEnabled = enabled;
    }

    /**
     * The night-mode sync runs when strict checking is off or NightModeUtil.themeApplied is set;
     * otherwise this throws only if themeInitialized is true. For example, with strict checking
     * on, no theme applied and themeInitialized false, nothing happens at all.
     */
    public static void checkThemeAndNightMode() {
        if (!strictCheckEnabled || NightModeUtil.themeApplied) {
            try {
                if (appContext != null && appContext.getResources() != null && appContext.getResources().getConfiguration() != null) {
                    int uiMode = appContext.getResources().getConfiguration().uiMode;
                    // When the configuration's uiMode maps to a night mode other than the current
                    // one, the default night mode is applied again. Any exception here is
                    // swallowed, so a resource read never fails because of this step.
                    if (NightModeUtil.getCurrentNightMode() != NightModeUtil.nightModeOf(uiMode)) {
                        NightModeUtil.setNightMode(NightModeUtil.getDefaultNightMode());
                    }
                }
            } catch (Exception e) {
                // do nothing
            }
        } else if (themeInitialized) {
            throw new IllegalStateException("Invoke ContextUtils get resources before theme initial");
        }
    }

    /**
     * Null also fails the instanceof test, so with the gate on, a null context throws just like an
     * application context does.
     */
    public static void checkActivityContext(Context context) {
        if (!(context instanceof ContextThemeWrapper) && FeatureFlags5.getInstance().isGateM()) {
            throw new RuntimeException("please use activity context!");
        }
    }
}
