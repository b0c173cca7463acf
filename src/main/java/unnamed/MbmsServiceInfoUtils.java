/*
 * Chooses an MBMS service's display name for the device's configured locales. It returns null
 * below API 28, when the service names no locales, or when no configured locale equals a named
 * one.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.LocaleList;
import android.telephony.mbms.ServiceInfo;

import java.util.Locale;
import java.util.Set;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

public final class MbmsServiceInfoUtils {
    @Nullable
    public static CharSequence getLocalizedName(@NonNull Context context, @NonNull ServiceInfo serviceInfo) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return LocalizedNameApi28.getLocalizedName(context, serviceInfo);
        }
        return null;
    }

    @RequiresApi(28)
    public static class LocalizedNameApi28 {
        public static CharSequence getLocalizedName(Context context, ServiceInfo serviceInfo) {
            // The named locales are converted to language tags because LocaleList.getFirstMatch
            // takes an array of strings.
            Set<Locale> namedLocales = serviceInfo.getNamedContentLocales();
            if (namedLocales.isEmpty()) {
                return null;
            }

            String[] localeStrings = new String[namedLocales.size()];

            int i = 0;
            for (Locale locale : serviceInfo.getNamedContentLocales()) {
                localeStrings[i] = locale.toLanguageTag();
                i++;
            }

            LocaleList availableLocales = context.getResources().getConfiguration().getLocales();
            Locale locale = availableLocales.getFirstMatch(localeStrings);
            // The match comes from the configured list, so the name is returned only on exact
            // Locale equality. For example, configured fr-FR matches a named fr-FR, while
            // configured en-US against a named en yields null.
            if (locale == null || !namedLocales.contains(locale)) {
                return null;
            }

            return serviceInfo.getNameForLocale(locale);
        }
    }
}
