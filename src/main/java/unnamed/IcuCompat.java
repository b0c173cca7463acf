/*
 * Looks up the script subtag of a locale. getScriptFromLocale converts a Locale to an ICU ULocale,
 * fills in likely subtags and reads the script, so a locale given without a script still gets one;
 * "zh_TW" expands to "zh_Hant_TW" and yields "Hant". addLikelySubtags and getScript2 instead call
 * static methods held in two public fields through reflection, and fall back when no method is
 * set.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.icu.util.ULocale;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Locale;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import org.jetbrains.annotations.NotNull;

public final class IcuCompat  {
    public static final String TAG = "ICUCompat";

    /**
     * Both fields start null, and while they stay null the reflective methods return their
     * fallbacks.
     */
    public static Method getScriptMethod;
    public static Method addLikelySubtagsMethod;

    @SuppressLint("BanUncheckedReflection")
    public static String addLikelySubtags(Locale locale) {
        // The fallback is the locale's own unchanged string. It is returned when no method is set
        // or when the call fails with one of the two caught exceptions.
        String localeString = locale.toString();
        try {
            if (addLikelySubtagsMethod != null) {
                return (String) addLikelySubtagsMethod.invoke(null, localeString);
            }
        } catch (IllegalAccessException e) {
            Log.w(TAG, e);
        } catch (InvocationTargetException e) {
            Log.w(TAG, e);
        }
        return localeString;
    }

    /**
     * Return script name through reflection, or null if it is not available.
     *
     * @param localeString locale with script name
     */
    @SuppressLint("BanUncheckedReflection")
    public static String getScript2(String localeString) {
        try {
            if (getScriptMethod != null) {
                return (String) getScriptMethod.invoke(null, localeString);
            }
        } catch (IllegalAccessException e) {
            Log.w(TAG, e);
        } catch (InvocationTargetException e) {
            Log.w(TAG, e);
        }
        return null;
    }

    @Nullable
    public static String getScriptFromLocale(@NotNull Locale locale) {
        return IcuCompatApi24.getScript4(IcuCompatApi24.addLikelySubtags(IcuCompatApi24.forLocale(locale)));
    }

    /**
     * Script lookup for API level 24 and above, based on ULocale.
     */
    @RequiresApi(24)
    public static class IcuCompatApi24 {
        @MethodTargetAnnotation
        public static ULocale addLikelySubtags(Object uLocale) {
            // The argument must be a ULocale; any other type fails the cast with
            // ClassCastException.
            return ULocale.addLikelySubtags((ULocale) uLocale);
        }

        @MethodTargetAnnotation
        public static ULocale forLocale(Locale locale) {
            return ULocale.forLocale(locale);
        }

        @MethodTargetAnnotation
        public static String getScript4(Object uLocale) {
            return ((ULocale) uLocale).getScript();
        }
    }

    /**
     * Script lookup for API level 21 and above.
     */
    @RequiresApi(21)
    public static class IcuCompatApi21 {
        @MethodTargetAnnotation
        public static String getScript3(Locale locale) {
            return locale.getScript();
        }
    }

}
