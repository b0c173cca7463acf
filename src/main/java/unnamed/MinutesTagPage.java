/*
 * Value type pairing a list of MinutesTag entries with a maximum user tag count, with equality,
 * hashing and text form all built from both fields. copyWith always returns a new page.
 * copyWithDefaults first fills in the fields that its bit mask marks from an existing page.
 * getTags and getTagList return the same field, as do getMaxUserTagCount and getMaxTagCount.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.Nullable;
import org.jetbrains.annotations.NotNull;

public final class MinutesTagPage {
    @NotNull
    public final List<MinutesTag> tags;
    public final int maxUserTagCount;

    public MinutesTagPage(@NotNull List<MinutesTag> list, int i) {
        Intrinsics.checkNotNullParameter(list, "tags");
        // The list is stored by reference, so later changes to the caller's list show through this
        // page and alter its equals and hashCode.
        this.tags = list;
        this.maxUserTagCount = i;
    }

    /**
     * Bits of mask pick defaults: bit 1 keeps the current tags, bit 2 keeps maxUserTagCount. For
     * example, mask = 3 yields an equal copy.
     */
    public static /* synthetic */ MinutesTagPage copyWithDefaults(MinutesTagPage page, List tags, int maxUserTagCount, int mask, Object unused) {
        if ((mask & 1) != 0) {
            tags = page.tags;
        }
        if ((mask & 2) != 0) {
            maxUserTagCount = page.maxUserTagCount;
        }
        // Example: mask 1 with maxUserTagCount 5 keeps page.tags and yields a page whose count is
        // 5; the last argument is never read.
        return page.copyWith(tags, maxUserTagCount);
    }

    @NotNull
    public final List<MinutesTag> getTags() {
        return this.tags;
    }

    public final int getMaxUserTagCount() {
        return this.maxUserTagCount;
    }

    @NotNull
    public final MinutesTagPage copyWith(@NotNull List<MinutesTag> list, int i) {
        Intrinsics.checkNotNullParameter(list, "tags");
        return new MinutesTagPage(list, i);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MinutesTagPage)) {
            return false;
        }
        MinutesTagPage page = (MinutesTagPage) other;
        if (!Intrinsics.areEqual(this.tags, page.tags)) {
            return false;
        }
        return this.maxUserTagCount == page.maxUserTagCount;
    }

    @NotNull
    public final List<MinutesTag> getTagList() {
        return this.tags;
    }

    @Override
    public int hashCode() {
        // Combines the same two fields that equals compares, so equal pages hash alike; for a tags
        // hash of 10 and a count of 4 the result is 314.
        return (this.tags.hashCode() * 31) + Integer.hashCode(this.maxUserTagCount);
    }

    @Override
    @NotNull
    public String toString() {
        return "MinutesTagPage(tags=" + this.tags + ", maxUserTagCount=" + this.maxUserTagCount + ')';
    }

    public final int getMaxTagCount() {
        return this.maxUserTagCount;
    }
}
