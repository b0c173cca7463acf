/*
 * Holds one page of translated paragraphs with nullable nextCursor and nextStartTimeMs values and
 * a hasNext flag. Instances are immutable value objects in Kotlin data-class form: equals and
 * hashCode cover all four fields, copy and copyWithDefaults build altered copies, and several
 * getters are aliases reading the same fields.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.Nullable;
import org.jetbrains.annotations.NotNull;

public final class MinutesTranslatePage {

    /**
     * Stored as passed, not copied, so later changes to the list show through this page and
     * through its equals and hashCode.
     */
    @NotNull
    public final List<ParagraphView> translations;
    @Nullable
    public final Long nextCursor;
    @Nullable
    public final Long nextStartTimeMs;
    public final boolean hasNext;

    public MinutesTranslatePage(@NotNull List<ParagraphView> translations, @Nullable Long nextCursor,
            @Nullable Long nextStartTimeMs, boolean hasNext) {
        // Rejects a null list with an exception; both cursor values may be null.
        Intrinsics.checkNotNullParameter(translations, "translations");
        this.translations = translations;
        this.nextCursor = nextCursor;
        this.nextStartTimeMs = nextStartTimeMs;
        this.hasNext = hasNext;
    }

    /**
     * Bits of mask select defaults: 2 nulls nextCursor, 4 nulls nextStartTimeMs and 8 sets hasNext
     * false. Bit 1 is not checked, so translations is always used. Example: mask = 6 keeps translations and hasNext but
     * drops both longs.
     */
    public MinutesTranslatePage(List translations, Long nextCursor, Long nextStartTimeMs, boolean hasNext, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // With mask 0 this matches the primary constructor, so a null list still fails there.
        this(translations, (mask & 2) != 0 ? null : nextCursor, (mask & 4) != 0 ? null : nextStartTimeMs, (mask & 8) != 0 ? false : hasNext);
    }

    public final boolean getHasNext() {
        return this.hasNext;
    }

    @Nullable
    public final Long getNextCursor() {
        return this.nextCursor;
    }

    @Nullable
    public final Long getNextStartTimeMs() {
        return this.nextStartTimeMs;
    }

    @NotNull
    public final List<ParagraphView> getTranslations() {
        return this.translations;
    }

    @NotNull
    public final MinutesTranslatePage copy(@NotNull List<ParagraphView> translations, @Nullable Long nextCursor, @Nullable Long nextStartTimeMs, boolean hasNext) {
        Intrinsics.checkNotNullParameter(translations, "translations");
        return new MinutesTranslatePage(translations, nextCursor, nextStartTimeMs, hasNext);
    }

    /**
     * Each set bit keeps this page's value instead of the argument: 1 list, 2 nextCursor, 4
     * nextStartTimeMs, 8 hasNext. Example: mask = 9 takes only the new cursor and start time.
     */
    public static MinutesTranslatePage copyWithDefaults(MinutesTranslatePage minutesTranslatePage, List translations, Long nextCursor, Long nextStartTimeMs, boolean hasNext, int mask, Object unused) {
        if ((mask & 1) != 0) {
            translations = minutesTranslatePage.translations;
        }
        if ((mask & 2) != 0) {
            nextCursor = minutesTranslatePage.nextCursor;
        }
        Long l3 = nextCursor;
        if ((mask & 4) != 0) {
            nextStartTimeMs = minutesTranslatePage.nextStartTimeMs;
        }
        Long l4 = nextStartTimeMs;
        if ((mask & 8) != 0) {
            hasNext = minutesTranslatePage.hasNext;
        }
        // Goes through copy, which checks the list again; with bit 1 clear, a null translations
        // argument fails.
        return minutesTranslatePage.copy(translations, l3, l4, hasNext);
    }

    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MinutesTranslatePage)) {
            return false;
        }
        MinutesTranslatePage other = (MinutesTranslatePage) obj;
        // Intrinsics.areEqual is a null-safe equals; the lists compare by their own equals.
        if (!Intrinsics.areEqual(this.translations, other.translations)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.nextCursor, other.nextCursor)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.nextStartTimeMs, other.nextStartTimeMs)) {
            return false;
        }
        return this.hasNext == other.hasNext;
    }

    /**
     * Aliases: getNextStartTime, getTranslationList, isHasNext and getNextCursorRaw return the
     * same fields as the standard getters.
     */
    @Nullable
    public final Long getNextStartTime() {
        return this.nextStartTimeMs;
    }

    @NotNull
    public final List<ParagraphView> getTranslationList() {
        return this.translations;
    }

    public int hashCode() {
        // Standard 31-multiplier combine, with null counted as 0 and hasNext as 1 or 0; int
        // overflow wraps. Example: both longs null and hasNext true give translations.hashCode() *
        // 29791 + 1.
        int hashCode = ((this.translations.hashCode() * 31) + (this.nextCursor == null ? 0 : this.nextCursor.hashCode())) * 31;
        Long l = this.nextStartTimeMs;
        int hashCode2 = (hashCode + (l != null ? l.hashCode() : 0)) * 31;
        boolean z = this.hasNext;
        return hashCode2 + (z ? 1 : 0);
    }

    public final boolean isHasNext() {
        return this.hasNext;
    }

    @Nullable
    public final Long getNextCursorRaw() {
        return this.nextCursor;
    }

    @NotNull
    public String toString() {
        StringBuilder append = new StringBuilder().append("MinutesTranslatePage(translations=").append(this.translations)
                .append(", nextCursor=").append(this.nextCursor).append(", nextStartTimeMs=").append(this.nextStartTimeMs)
                .append(", hasNext=");
        return StringBuilders.finish(append, this.hasNext, ')');
    }
}
