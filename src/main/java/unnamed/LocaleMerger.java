/*
 * Combines two locale lists into one ordered list without repeats, keeping every locale of the
 * first list ahead of the second's.
 */
package unnamed;

import android.os.LocaleList;
import androidx.core.os.LocaleListCompat;

import java.util.LinkedHashSet;
import java.util.Locale;
import androidx.annotation.RequiresApi;

@RequiresApi(24)
public final class LocaleMerger {
    public static LocaleListCompat mergeLocales(LocaleListCompat localeListCompat, LocaleListCompat localeListCompat2) {
        Locale locale;
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        int i = 0;
        // Walks both lists as one index range. Indices below the first list's size read from the
        // first list, and the rest read the second list at i minus that size.
        while (i < localeListCompat.size() + localeListCompat2.size()) {
            if (i < localeListCompat.size()) {
                locale = localeListCompat.get(i);
            } else {
                LocaleListCompat localeListCompat3 = localeListCompat2;
                locale = localeListCompat3.get(i - localeListCompat.size());
            }
            // Nulls are skipped and the LinkedHashSet keeps only the first occurrence, so [en-US,
            // fr] and [fr, de] merge to [en-US, fr, de].
            if (locale != null) {
                linkedHashSet.add(locale);
            }
            i++;
        }
        return LocaleListCompat.create((Locale[]) linkedHashSet.toArray(new Locale[linkedHashSet.size()]));
    }

    public static LocaleListCompat mergeLocalesIfNotEmpty(LocaleListCompat localeListCompat, LocaleListCompat localeListCompat2) {
        // A null or empty first list returns LocaleListCompat.getEmptyLocaleList() without merging, whatever the
        // second list holds.
        if (localeListCompat == null || localeListCompat.isEmpty()) {
            return LocaleListCompat.getEmptyLocaleList();
        }
        return mergeLocales(localeListCompat, localeListCompat2);
    }

    public static LocaleListCompat mergePlatformLocales(LocaleList localeList, LocaleList localeList2) {
        // Uses the same empty-first-list rule as mergeLocalesIfNotEmpty, applied to platform lists
        // before they are wrapped.
        if (localeList == null || localeList.isEmpty()) {
            return LocaleListCompat.getEmptyLocaleList();
        }
        return mergeLocales(LocaleListCompat.wrap(localeList), LocaleListCompat.wrap(localeList2));
    }
}
