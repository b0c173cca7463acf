/*
 * Holds a list of TranslateLanguage entries together with four display strings: commerce text, a
 * commerce button label, a commerce jump URL and a toast shown when a language is unavailable. All
 * fields are final. copy and copy$default build changed instances, and equals, hashCode and
 * toString cover all five fields. The masked constructor supplies "" for any of the four strings
 * that are left out, but it has no default for the list.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MinutesTranslateLanguages {

    @NotNull
    public final List<TranslateLanguage> languages;
    @NotNull
    public final String commerceText;
    @NotNull
    public final String commerceButtonText;
    @NotNull
    public final String commerceJumpUrl;
    @NotNull
    public final String unavailableToast;

    /**
     * The list reference is stored exactly as passed.
     */
    public MinutesTranslateLanguages(@NotNull List<TranslateLanguage> list, @NotNull String str, @NotNull String str2, @NotNull String str3, @NotNull String str4) {
        this.languages = list;
        this.commerceText = str;
        this.commerceButtonText = str2;
        this.commerceJumpUrl = str3;
        this.unavailableToast = str4;
    }

    /**
     * Each set bit of i keeps this instance's value: 1 for languages, 2 for commerceText, 4 for
     * commerceButtonText, 8 for commerceJumpUrl and 16 for unavailableToast. For example, i = 3
     * keeps the list and the commerce text and takes the three passed strings. The trailing Object
     * is not read.
     */
    public static MinutesTranslateLanguages copy$default(MinutesTranslateLanguages minutesTranslateLanguages, List list, String str, String str2, String str3, String str4, int i, Object obj) {
        return minutesTranslateLanguages.copy((i & 1) != 0 ? minutesTranslateLanguages.languages : list, (i & 2) != 0 ? minutesTranslateLanguages.commerceText : str, (i & 4) != 0 ? minutesTranslateLanguages.commerceButtonText : str2, (i & 8) != 0 ? minutesTranslateLanguages.commerceJumpUrl : str3, (i & 16) != 0 ? minutesTranslateLanguages.unavailableToast : str4);
    }

    @NotNull
    public final List<TranslateLanguage> component1() {
        return this.languages;
    }

    @NotNull
    public final String component2() {
        return this.commerceText;
    }

    @NotNull
    public final String component3() {
        return this.commerceButtonText;
    }

    @NotNull
    public final String component4() {
        return this.commerceJumpUrl;
    }

    @NotNull
    public final String component5() {
        return this.unavailableToast;
    }

    @NotNull
    public final String getCommerceButtonText() {
        return this.commerceButtonText;
    }

    @NotNull
    public final String getCommerceJumpUrl() {
        return this.commerceJumpUrl;
    }

    @NotNull
    public final String getCommerceText() {
        return this.commerceText;
    }

    @NotNull
    public final List<TranslateLanguage> getLanguages() {
        return this.languages;
    }

    @NotNull
    public final String getUnavailableToast() {
        return this.unavailableToast;
    }

    /**
     * Bits 2, 4, 8 and 16 of i replace the matching string with "". Bit 1 is never checked, so the
     * passed list is used whatever the mask holds. For example, i = 30 sets all four strings to
     * "".
     */
    public MinutesTranslateLanguages(List list, String str, String str2, String str3, String str4, int i, DefaultConstructorMarker marker) {
        this(list, (i & 2) != 0 ? "" : str, (i & 4) != 0 ? "" : str2, (i & 8) != 0 ? "" : str3, (i & 16) != 0 ? "" : str4);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MinutesTranslateLanguages)) {
            return false;
        }
        MinutesTranslateLanguages minutesTranslateLanguages = (MinutesTranslateLanguages) obj;
        // The two list fields are compared with Intrinsics.areEqual, so list equality depends on
        // the lists' own equals.
        return Intrinsics.areEqual(this.languages, minutesTranslateLanguages.languages) && Intrinsics.areEqual(this.commerceText, minutesTranslateLanguages.commerceText) && Intrinsics.areEqual(this.commerceButtonText, minutesTranslateLanguages.commerceButtonText) && Intrinsics.areEqual(this.commerceJumpUrl, minutesTranslateLanguages.commerceJumpUrl) && Intrinsics.areEqual(this.unavailableToast, minutesTranslateLanguages.unavailableToast);
    }

    @NotNull
    public final MinutesTranslateLanguages copy(@NotNull List<TranslateLanguage> list, @NotNull String str, @NotNull String str2, @NotNull String str3, @NotNull String str4) {
        return new MinutesTranslateLanguages(list, str, str2, str3, str4);
    }

    @Override
    public int hashCode() {
        // Starts from languages.hashCode() * 31 and folds in the three commerce strings through
        // HashUtils.combine with 31. It then adds unavailableToast.hashCode(), so it uses the same
        // five fields as equals.
        return this.unavailableToast.hashCode() + HashUtils.combine(this.commerceJumpUrl, HashUtils.combine(this.commerceButtonText, HashUtils.combine(this.commerceText, this.languages.hashCode() * 31, 31), 31), 31);
    }

    @Override
    @NotNull
    public String toString() {
        return "MinutesTranslateLanguages(languages=" + this.languages + ", commerceText=" + this.commerceText + ", commerceButtonText=" + this.commerceButtonText + ", commerceJumpUrl=" + this.commerceJumpUrl + ", unavailableToast=" + this.unavailableToast + ')';
    }
}
