/*
 * Lists the app's selectable display languages, each with a language code, a region and title
 * string resources, plus FOLLOW_SYSTEM, which carries none of these. toLocale and the companion's
 * findByLanguageTag convert between options and locale tags. resolveConcrete maps FOLLOW_SYSTEM
 * onto the option that matches the system locale, and the title methods use that mapping to label
 * options. getCurrentLanguage reads the app locale from AppCompatDelegate, and the static methods
 * after allValues wrap the companion's lookups.
 */
package unnamed;

import android.content.Context;

import androidx.core.app.LocaleManagerCompat;
import com.obtaren.qwnote.app.R;

import androidx.appcompat.app.AppCompatDelegate;

import java.util.Locale;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import kotlin.text.StringsKt;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import org.jetbrains.annotations.NotNull;

@SourceDebugExtension("SMAP\nQNLanguageSettingsFragment.kt\nKotlin\n*S Kotlin\n*F\n+ 1 QNLanguageSettingsFragment.kt\ncom/obtaren/qwnote/saas/account/MinutesAccountLanguage\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n+ 3 _Arrays.kt\nkotlin/collections/ArraysKt___ArraysKt\n*L\n1#1,403:1\n1#2:404\n1282#3,2:405\n*S KotlinDebug\n*F\n+ 1 QNLanguageSettingsFragment.kt\ncom/obtaren/qwnote/saas/account/MinutesAccountLanguage\n*L\n357#1:405,2\n*E\n")
public enum LanguageOption {
    /**
     * Empty language and region with no alternate title; toLocale returns null for it, and
     * findByLanguageTag returns it for a blank tag.
     */
    FOLLOW_SYSTEM("", "", R.string.language_follow_system_title, null),
    SIMPLIFIED_CHINESE("zh", "CN", R.string.language_simplified_chinese_title, R.string.language_simplified_chinese_alt_title),
    TRADITIONAL_CHINESE_TAIWAN("zh", "TW", R.string.language_traditional_chinese_taiwan_title, R.string.language_traditional_chinese_taiwan_alt_title),
    TRADITIONAL_CHINESE_HONG_KONG("zh", "HK", R.string.language_traditional_chinese_hong_kong_title, R.string.language_traditional_chinese_hong_kong_alt_title),
    ENGLISH("en", "US", R.string.language_english_title, R.string.language_english_alt_title),
    JAPANESE("ja", "JP", R.string.language_japanese_title, R.string.language_japanese_alt_title),
    KOREAN("ko", "KR", R.string.language_korean_title, R.string.language_korean_alt_title),
    VIETNAMESE("vi", "VN", R.string.language_vietnamese_title, R.string.language_vietnamese_alt_title),
    THAI("th", "TH", R.string.language_thai_title, R.string.language_thai_alt_title),
    INDONESIAN("id", "ID", R.string.language_indonesian_title, R.string.language_indonesian_alt_title),
    MALAYSIAN("ms", "MY", R.string.language_malaysian_title, R.string.language_malaysian_alt_title),
    /**
     * Paired with region US, so only the tag es-US matches exactly; es-ES still reaches this entry
     * through the language fallback in findByLanguageTag.
     */
    SPANISH("es", "US", R.string.language_spanish_title, R.string.language_spanish_alt_title),
    FRENCH("fr", "FR", R.string.language_french_title, R.string.language_french_alt_title),
    PORTUGUESE("pt", "BR", R.string.language_portuguese_title, R.string.language_portuguese_alt_title),
    TURKISH("tr", "TR", R.string.language_turkish_title, R.string.language_turkish_alt_title),
    RUSSIAN("ru", "RU", R.string.language_russian_title, R.string.language_russian_alt_title),
    GERMAN("de", "DE", R.string.language_german_title, R.string.language_german_alt_title);

    /**
     * resolveConcrete compares against the same literal and maps this region to the Hong Kong
     * option.
     */
    @NotNull
    public static final String MACAU_CODE = "MO";
    /**
     * Script subtag, compared case-insensitively, that sends a Chinese system locale without a TW,
     * HK or MO region to the Taiwan option.
     */
    @NotNull
    public static final String HANT_SCRIPT = "Hant";
    @NotNull
    public static final Companion Companion = new Companion(null);
    @NotNull
    public final String language;
    @NotNull
    public final String region;
    public final int titleRes;
    /**
     * Null only for FOLLOW_SYSTEM, whose getDisplayTitle builds its label from the system locale
     * instead.
     */
    @Nullable
    public final Integer altTitleRes;

    private LanguageOption(String language, String region, @StringRes int titleRes, @StringRes Integer altTitleRes) {
        this.language = language;
        this.region = region;
        this.titleRes = titleRes;
        this.altTitleRes = altTitleRes;
    }

    @Nullable
    public final Locale toLocale() {
        if (this == FOLLOW_SYSTEM) {
            return null;
        }
        // setLanguageTag gets the bare code and setRegion adds the region, so
        // TRADITIONAL_CHINESE_HONG_KONG becomes zh-HK.
        return new Locale.Builder().setLanguageTag(this.language).setRegion(this.region).build();
    }

    @Nullable
    public final LanguageOption resolveConcrete(@NotNull Locale systemLocale) {
        Intrinsics.checkNotNullParameter(systemLocale, "systemLocale");
        if (this != FOLLOW_SYSTEM) {
            return this;
        }
        // Chinese: choose the variant by region first, then by script
        if (StringsKt.equals(systemLocale.getLanguage(), "zh", true)) {
            String country = systemLocale.getCountry();
            Intrinsics.checkNotNullExpressionValue(country, "systemLocale.country");
            Locale ROOT = Locale.ROOT;
            Intrinsics.checkNotNullExpressionValue(ROOT, "ROOT");
            // Upper-casing with Locale.ROOT lets tw or Hk match too. Examples: zh-Hant-MO gives
            // the Hong Kong option, zh-Hant-CN gives Taiwan through the script check, and zh-SG
            // with no script gives Simplified Chinese.
            String upperCase = country.toUpperCase(ROOT);
            Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase(locale)");
            if (upperCase.equals("TW")) {
                return TRADITIONAL_CHINESE_TAIWAN;
            }
            if (upperCase.equals("HK") || upperCase.equals("MO")) {
                return TRADITIONAL_CHINESE_HONG_KONG;
            }
            if (!StringsKt.equals(systemLocale.getScript(), HANT_SCRIPT, true)) {
                return SIMPLIFIED_CHINESE;
            }
            return TRADITIONAL_CHINESE_TAIWAN;
        }
        // Outside Chinese, the first option in declaration order with the same language code wins
        // and the region is ignored, so pt-PT gives PORTUGUESE, and it-IT, having no option, gives
        // null.
        for (LanguageOption concreteLanguage : values()) {
            if (concreteLanguage != FOLLOW_SYSTEM && StringsKt.equals(concreteLanguage.language, systemLocale.getLanguage(), true)) {
                return concreteLanguage;
            }
        }
        return null;
    }

    public final CharSequence getTitle(Context context, Locale systemLocale) {
        CharSequence string;
        // A resolved option shows its own title text; otherwise the system locale's name is used,
        // and a blank name falls back to the Simplified Chinese title.
        LanguageOption concreteLanguage = resolveConcrete(systemLocale);
        if (concreteLanguage != null) {
            CharSequence text = context.getText(concreteLanguage.titleRes);
            Intrinsics.checkNotNullExpressionValue(text, "context.getText(concreteLanguage.titleRes)");
            return text;
        }
        // Passing the locale to itself names it in its own language, for example in Italian for an
        // Italian locale, rather than in the default locale's language.
        String displayName = systemLocale.getDisplayName(systemLocale);
        if (StringsKt.isBlank(displayName)) {
            string = context.getString(LanguageOption.SIMPLIFIED_CHINESE.titleRes);
        } else {
            string = displayName;
        }
        Intrinsics.checkNotNullExpressionValue(string, "systemLocale.getDisplayN\u2026INESE.titleRes)\n        }");
        return string;
    }

    @Nullable
    public final CharSequence getDisplayTitle(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Concrete options show their alternate title, or null if they have none; FOLLOW_SYSTEM
        // shows the title of whatever option the system locale resolves to, so with a Japanese
        // system locale it reads as the Japanese title.
        if (this != FOLLOW_SYSTEM) {
            Integer num = this.altTitleRes;
            if (num != null) {
                return context.getText(num.intValue());
            }
            return null;
        }
        return getTitle(context, Companion.getSystemLocale(context));
    }

    @NotNull
    public final String getLanguage() {
        return this.language;
    }

    @NotNull
    public final String getRegion() {
        return this.region;
    }

    @Nullable
    public final Integer getAltTitleRes() {
        return this.altTitleRes;
    }

    public final int getTitleRes() {
        return this.titleRes;
    }

    public static final LanguageOption[] allValues() {
        // Builds a new array on each call, in declaration order, so a caller may change it without
        // affecting other callers.
        return new LanguageOption[]{FOLLOW_SYSTEM, SIMPLIFIED_CHINESE, TRADITIONAL_CHINESE_TAIWAN, TRADITIONAL_CHINESE_HONG_KONG, ENGLISH, JAPANESE, KOREAN, VIETNAMESE, THAI, INDONESIAN, MALAYSIAN, SPANISH, FRENCH, PORTUGUESE, TURKISH, RUSSIAN, GERMAN};
    }

    // The companion's lookups as the Kotlin screens call them
    /** The language the app shows now (FOLLOW_SYSTEM when it has no app locale of its own). */
    @NotNull
    public static LanguageOption defaultOption() {
        return Companion.getCurrentLanguage();
    }

    @Nullable
    public static LanguageOption fromLanguageTag(@NotNull String languageTag) {
        return Companion.findByLanguageTag(languageTag);
    }

    @NotNull
    public static CharSequence getCurrentTitle(@NotNull Context context) {
        // Passes Locale.getDefault() as the system locale, whereas getDisplayTitle uses
        // getSystemLocale(context).
        return Companion.getCurrentTitle(context, Locale.getDefault());
    }

    public static final CharSequence titleOf(LanguageOption option, Context context, Locale locale) {
        return option.getTitle(context, locale);
    }

    @SourceDebugExtension("SMAP\nQNLanguageSettingsFragment.kt\nKotlin\n*S Kotlin\n*F\n+ 1 QNLanguageSettingsFragment.kt\ncom/obtaren/qwnote/saas/account/MinutesAccountLanguage$Companion\n+ 2 _Arrays.kt\nkotlin/collections/ArraysKt___ArraysKt\n*L\n1#1,403:1\n1282#2,2:404\n1282#2,2:406\n*S KotlinDebug\n*F\n+ 1 QNLanguageSettingsFragment.kt\ncom/obtaren/qwnote/saas/account/MinutesAccountLanguage$Companion\n*L\n389#1:404,2\n393#1:406,2\n*E\n")
    public static final class Companion {
        public Companion() {
        }

        public static final Locale systemLocaleOf(Companion companion, Context context) {
            return companion.getSystemLocale(context);
        }

        @NotNull
        public final LanguageOption getCurrentLanguage() {
            String language;
            // A missing app locale becomes the empty tag, which findByLanguageTag maps to
            // FOLLOW_SYSTEM; a tag that matches no option, such as it-IT, falls back to
            // SIMPLIFIED_CHINESE instead of null.
            Locale locale = AppCompatDelegate.getApplicationLocales().get(0);
            if (locale == null || (language = locale.toLanguageTag()) == null) {
                language = "";
            }
            LanguageOption option = findByLanguageTag(language);
            if (option == null) {
                return LanguageOption.SIMPLIFIED_CHINESE;
            }
            return option;
        }

        public static CharSequence getCurrentTitleDefault(Companion companion, Context context, Locale locale, int mask, Object obj) {
            // When bit 2 of mask is set, the locale argument is replaced by Locale.getDefault()
            // before delegating; other mask bits change nothing.
            if ((mask & 2) != 0) {
                locale = Locale.getDefault();
                Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
            }
            return companion.getCurrentTitle(context, locale);
        }

        @NotNull
        public final CharSequence getCurrentTitle(@NotNull Context context, @NotNull Locale systemLocale) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(systemLocale, "systemLocale");
            return LanguageOption.titleOf(getCurrentLanguage(), context, systemLocale);
        }

        public final Locale getSystemLocale(Context context) {
            // Takes the first system locale from LocaleManagerCompat and falls back to
            // Locale.getDefault() when there is none.
            Locale locale = LocaleManagerCompat.getSystemLocales(context).get(0);
            if (locale == null) {
                locale = Locale.getDefault();
                Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
            }
            return locale;
        }

        @Nullable
        public final LanguageOption findByLanguageTag(@NotNull String languageTag) {
            Intrinsics.checkNotNullParameter(languageTag, "languageTag");
            // Blank tags mean follow system. Otherwise an exact, case-insensitive match against
            // each option's toLocale tag is tried first, so ES-us finds SPANISH; FOLLOW_SYSTEM is
            // skipped because its locale is null.
            if (StringsKt.isBlank(languageTag)) {
                return LanguageOption.FOLLOW_SYSTEM;
            }
            LanguageOption next = null;
            for (LanguageOption languageOption : LanguageOption.values()) {
                Locale locale = languageOption.toLocale();
                if (locale != null) {
                    String candidateTag = locale.toLanguageTag();
                    if (candidateTag != null && candidateTag.equalsIgnoreCase(languageTag)) {
                        next = languageOption;
                        break;
                    }
                }
            }
            LanguageOption option = next;
            if (option != null) {
                return option;
            }
            for (LanguageOption candidate : LanguageOption.values()) {
                // The fallback compares the part before the first hyphen, or the whole tag if
                // there is none, with each language code. zh-Hant-TW has no exact match, so it
                // lands on SIMPLIFIED_CHINESE, the first zh entry; en_US keeps its underscore and
                // matches nothing.
                if (candidate != LanguageOption.FOLLOW_SYSTEM && StringsKt.equals(candidate.language, StringsKt.substringBefore(languageTag, '-', languageTag), true)) {
                    return candidate;
                }
            }
            return null;
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
