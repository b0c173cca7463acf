/*
 * Immutable pair of a selected language code and a bilingual flag, defaulting to "zh" and false.
 * The copy helper and the mask constructor use the same bits: 1 for the language and 2 for the
 * flag. equals and hashCode cover both fields, and isNonChinese compares the language with "zh".
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MinutesTranslateSelection {
    public final boolean bilingual;

    @NotNull
    public final String selectLan;

    public MinutesTranslateSelection() {
        // Mask 3 sets both bits, so the null language becomes "zh" and the flag becomes false.
        this(null, false, 3, null);
    }

    public MinutesTranslateSelection(@NotNull String selectLan, boolean bilingual) {
        this.selectLan = selectLan;
        this.bilingual = bilingual;
    }

    /**
     * Bit 1 keeps selectLan from selection, and bit 2 keeps bilingual. unused is ignored.
     */
    public static MinutesTranslateSelection copyWithDefaults$default(MinutesTranslateSelection selection, String selectLan, boolean bilingual, int mask, Object unused) {
        if ((mask & 1) != 0) {
            selectLan = selection.selectLan;
        }
        if ((mask & 2) != 0) {
            bilingual = selection.bilingual;
        }
        return selection.copy(selectLan, bilingual);
    }

    @NotNull
    public final String component1() {
        // Returns the same field as getLanguage.
        return this.selectLan;
    }

    public final boolean component2() {
        return this.bilingual;
    }

    @NotNull
    public final MinutesTranslateSelection copy(@NotNull String selectLan, boolean bilingual) {
        return new MinutesTranslateSelection(selectLan, bilingual);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MinutesTranslateSelection)) {
            return false;
        }
        MinutesTranslateSelection otherSelection = (MinutesTranslateSelection) other;
        return Intrinsics.areEqual(this.selectLan, otherSelection.selectLan) && this.bilingual == otherSelection.bilingual;
    }

    @NotNull
    public final String getLanguage() {
        return this.selectLan;
    }

    public final boolean getBilingual() {
        return this.bilingual;
    }

    public final boolean isNonChinese() {
        // Exact, case-sensitive equality, so "ZH" or "zh-CN" counts as non-Chinese.
        return !Intrinsics.areEqual(this.selectLan, "zh");
    }

    @Override
    public int hashCode() {
        // The language hash times 31, plus 1 when bilingual and 0 otherwise. For example, ("zh",
        // true) gives 3886 * 31 + 1 = 120467.
        int result = this.selectLan.hashCode() * 31;
        int bilingualHash = this.bilingual ? 1 : 0;
        // bilingualHash is already 0 or 1, so this simply adds bilingualHash.
        return result + (bilingualHash != 0 ? 1 : bilingualHash);
    }

    @Override
    @NotNull
    public String toString() {
        return StringBuilders.finish(new StringBuilder("MinutesTranslateSelection(selectLan=").append(this.selectLan).append(", bilingual="), this.bilingual, ')');
    }

    public MinutesTranslateSelection(String selectLan, boolean bilingual, int mask, DefaultConstructorMarker marker) {
        // For example, ("en", true) with mask 2 gives ("en", false).
        this((mask & 1) != 0 ? "zh" : selectLan, (mask & 2) != 0 ? false : bilingual);
    }
}
