package unnamed;

import android.os.LocaleList;

import java.util.LinkedHashSet;
import java.util.Locale;
import androidx.annotation.RequiresApi;

@RequiresApi(24)
public final class LocaleMerger {
    /**
     * Keeps first-seen order, drops duplicates and skips null entries; for example, [en, fr]
     * merged with [fr, de] gives [en, fr, de].
     */
    public static LocaleListCompat mergeLocales(LocaleListCompat localeListCompat, LocaleListCompat localeListCompat2) {
        Locale locale;
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        int i = 0;
        while (i < localeListCompat.a_4.size() + localeListCompat2.a_4.size()) {
            if (i < localeListCompat.a_4.size()) {
                locale = localeListCompat.a_4.get(i);
            } else {
                LocaleListCompat localeListCompat3 = localeListCompat2;
                locale = localeListCompat3.a_4.get(i - localeListCompat.a_4.size());
            }
            if (locale != null) {
                linkedHashSet.add(locale);
            }
            i++;
        }
        return LocaleListCompat.a((Locale[]) linkedHashSet.toArray(new Locale[linkedHashSet.size()]));
    }

    public static LocaleListCompat mergeLocalesIfNotEmpty(LocaleListCompat localeListCompat, LocaleListCompat localeListCompat2) {
        // A null or empty first list returns LocaleListCompat.g() without merging, whatever the
        // second list holds.
        if (localeListCompat == null || localeListCompat.a_4.isEmpty()) {
            return LocaleListCompat.g();
        }
        return mergeLocales(localeListCompat, localeListCompat2);
    }

    /**
     * LocaleList exists only from API level 24.
     */
    public static LocaleListCompat mergePlatformLocales(LocaleList localeList, LocaleList localeList2) {
        if (localeList == null || localeList.isEmpty()) {
            return LocaleListCompat.g();
        }
        return mergeLocales(LocaleListCompat.o(localeList), LocaleListCompat.o(localeList2));
    }
}
