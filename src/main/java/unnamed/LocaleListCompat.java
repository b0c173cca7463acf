package unnamed;

import androidx.annotation.Size;

import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

/**
 * A set of languages that defines the user's preferred languages in particular order of preference.
 *
 * @see Locale
 */
public final class LocaleListCompat {

    /**
     * Thin calls to the platform LocaleList; none of them may run below API 24.
     */
    @RequiresApi(24)
    public static class Api24Impl {

        @MethodTargetAnnotation
        public static LocaleList newLocaleList(Locale... list) {
            return new LocaleList(list);
        }

        @MethodTargetAnnotation
        public static LocaleList getAdjustedDefaultList() {
            return LocaleList.getAdjustedDefault();
        }

        @MethodTargetAnnotation
        public static LocaleList getDefaultList() {
            return LocaleList.getDefault();
        }
    }

    @RequiresApi(21)
    public static class Api21Impl {

        @MethodTargetAnnotation
        public static Locale parseLanguageTag(String languageTag) {
            return Locale.forLanguageTag(languageTag);
        }

        /**
         * Returns whether the locale is one of the pseudo-locales "en-XA" and "ar-XB".
         */
        public static boolean isPseudoLocale(Locale locale) {
            // Uses Locale.equals, so "en-XA" with an added script or variant does not count as a
            // pseudo-locale.
            for (Locale pseudoLocale : PSEUDO_LOCALES) {
                if (pseudoLocale.equals(locale)) {
                    return true;
                }
            }
            return false;
        }

        public static final Locale[] PSEUDO_LOCALES =
                new Locale[] {
                        new Locale("en", "XA"),
                        new Locale("ar", "XB")
                };

        @MethodTargetAnnotation
        public static boolean matchesLocale(
                @NonNull Locale locale, @NonNull Locale languageRange) {
            // The checks run in order: an exact match wins, a different language never matches,
            // and pseudo-locales match only exactly. Only after these do script and country
            // decide.
            if (locale.equals(languageRange)) {
                return true;
            }
            if (!locale.getLanguage().equals(languageRange.getLanguage())) {
                return false;
            }

            if (isPseudoLocale(locale) || isPseudoLocale(languageRange)) {
                return false;
            }

            // When the locale has no script and no country, it matches the range whatever the
            // range's country.
            String script = IcuCompat.getScriptFromLocale(locale);
            if (script.isEmpty()) {
                // no script specified, then the country decides
                String localeCountry = locale.getCountry();
                return localeCountry.isEmpty()
                        || localeCountry.equals(languageRange.getCountry());
            } else {
                // script specified, then it must match the script of the other locale
                return script.equals(IcuCompat.getScriptFromLocale(languageRange));
            }
        }
    }

    public final LocaleListImpl localeList;

    /**
     * Built through forLocales, so loading this class calls the API 24 LocaleList constructor.
     */
    public static final LocaleListCompat EMPTY = forLocales();

    public LocaleListCompat(LocaleListImpl locales) {
        this.localeList = locales;
    }

    /**
     * Creates a new instance of the locale list from BCP 47 tag.
     *
     * <p>Example: en-US,de-DE
     *
     * @param languageTags A string with language tags, separated by commas.
     */
    @NonNull
    public static LocaleListCompat forLanguageTags(@Nullable String languageTags) {
        // Null and "" both return the shared EMPTY instance.
        if (languageTags == null || languageTags.isEmpty()) {
            return EMPTY;
        }
        // Limit -1 keeps empty entries, and tags are not trimmed. So "en,,de" yields three
        // entries, and the space in "en, de" stays part of the second tag.
        String[] tags = languageTags.split(",", -1);
        Locale[] localeList = new Locale[tags.length];
        for (int i = 0; i < localeList.length; i++) {
            localeList[i] =
                    Api21Impl.parseLanguageTag(tags[i]); // parsing on all versions of Android
        }
        return forLocales(localeList);
    }

    /**
     * Splits on "-", or on "_" when no "-" is present. The first three parts become language,
     * country and variant, and later parts are dropped. Parts are assigned by position, so
     * "zh-Hans-CN" becomes language zh, country Hans, variant CN.
     */
    public static Locale forLanguageTag(String languageTag) {
        if (languageTag.contains("-")) {
            String[] list = languageTag.split("-", -1);
            if (list.length > 2) {
                return new Locale(list[0], list[1], list[2]);
            }
            if (list.length > 1) {
                return new Locale(list[0], list[1]);
            } else if (list.length == 1) {
                return new Locale(list[0]);
            }
        } else if (!languageTag.contains("_")) {
            // A string with neither separator is used whole as the language.
            return new Locale(languageTag);
        } else {
            String[] list = languageTag.split("_", -1);
            if (list.length > 2) {
                return new Locale(list[0], list[1], list[2]);
            }
            if (list.length > 1) {
                return new Locale(list[0], list[1]);
            } else if (list.length == 1) {
                return new Locale(list[0]);
            }
        }
        throw new IllegalArgumentException("Can not parse language tag: [" + languageTag + "]");
    }

    /**
     * Creates a new instance of the locale list with given {@link Locale locales} in the order of
     * their preference.
     *
     * @see Locale
     */
    @NonNull
    public static LocaleListCompat forLocales(@NonNull Locale... locales) {
        // Always wraps a platform LocaleList, so this needs API 24 on every path.
        return wrap(Api24Impl.newLocaleList(locales));
    }

    /**
     * Retrieve the adjusted default list of locales that the user specified in the OS settings.
     */
    @Size(min = 1L)
    @NonNull
    public static LocaleListCompat getAdjustedDefault() {
        return wrap(Api24Impl.getAdjustedDefaultList());
    }

    /** Retrieve the default list of locales that the user specified in the OS settings. */
    @Size(min = 1L)
    @NonNull
    public static LocaleListCompat getDefault() {
        return wrap(Api24Impl.getDefaultList());
    }

    /** Returns an empty locale list. */
    @NonNull
    public static LocaleListCompat getEmpty() {
        return EMPTY;
    }

    @NonNull
    @RequiresApi(24)
    public static LocaleListCompat wrap(@NonNull LocaleList list) {
        return new LocaleListCompat(new LocaleListWrapper(list));
    }

    @RequiresApi(24)
    @Deprecated
    public static LocaleListCompat wrapObject(Object object) {
        // Throws ClassCastException if the object is not a LocaleList.
        return wrap((LocaleList) object);
    }

    /**
     * Return the size of the list.
     *
     * @return the number of locales in the list.
     */
    @IntRange(from = 0)
    public int size(){
        return localeList.size();
    }

    /**
     * Returns true if list is empty.
     *
     * @return if the list is empty.
     */
    public boolean isEmpty() {
        return localeList.isEmpty();
    }

    /**
     * Searches this list for the specified locale and returns the index of the first occurrence.
     *
     * @param locale The locale to search for.
     * @return The index of the first occurrence of such a locale, or -1 if no such element exists in
     *     this list.
     */
    @IntRange(from = -1)
    public int indexOf(@Nullable Locale locale) {
        return localeList.indexOf(locale);
    }


    @Override
    public boolean equals(Object object) {
        // Equality and hashCode both delegate to the wrapped list, so they stay consistent.
        return (object instanceof LocaleListCompat)
                && localeList.equals(((LocaleListCompat) object).localeList);
    }

    /**
     * Returns the locale at the specified location in the list.
     *
     * @param index the index to retrieve
     */
    @Nullable
    public Locale get(int index) {
        return localeList.get(index);
    }

    @Override
    public int hashCode() {
        return localeList.hashCode();
    }

    /**
     * Returns the first match for the given locale language ranges, or null if no match is found.
     *
     * @param locales An array of strings representing locale languages ranges to be matched.
     */
    @Nullable
    public Locale getFirstMatch(@NonNull String[] locales){
        return localeList.getFirstMatch(locales);
    }

    /**
     * Returns a string containing a list of language tag, like the {@link
     * #forLanguageTags(String)} method does.
     *
     * @see #forLanguageTags(String)
     */
    @NonNull
    public String toLanguageTags() {
        return localeList.toLanguageTags();
    }

    @Nullable
    public Object unwrap() {
        return localeList.getLocaleList();
    }

    @Override
    @NonNull
    public String toString() {
        return localeList.toString();
    }

    /**
     * Matches if one language is the closest match for another. For instance, "en-US" is the closest
     * match for "en".
     */
    @RequiresApi(21)
    public static boolean matchesLanguageAndScript(
            @NonNull Locale locale, @NonNull Locale languageRange) {
        // From API 33 the platform decides; earlier versions use the local rules in
        // Api21Impl.matchesLocale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return LocaleList.matchesLanguageAndScript(locale, languageRange);
        } else {
            return Api21Impl.matchesLocale(locale, languageRange);
        }
    }
}
