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
        this.tags = list;
        this.maxUserTagCount = i;
    }

    /**
     * Bits of i2 pick defaults: bit 1 keeps the current tags, bit 2 keeps maxUserTagCount. For
     * example, i2 = 3 yields an equal copy.
     */
    public static /* synthetic */ MinutesTagPage copyWithDefaults(MinutesTagPage page, List list, int i, int i2, Object obj) {
        if ((i2 & 1) != 0) {
            list = page.tags;
        }
        if ((i2 & 2) != 0) {
            i = page.maxUserTagCount;
        }
        return page.copyWith(list, i);
    }

    @NotNull
    public final List<MinutesTag> getTags() {
        return this.tags;
    }

    public final int getMaxUserTagCount() {
        return this.maxUserTagCount;
    }

    /**
     * Builds a new page and leaves this one unchanged.
     */
    @NotNull
    public final MinutesTagPage copyWith(@NotNull List<MinutesTag> list, int i) {
        Intrinsics.checkNotNullParameter(list, "tags");
        return new MinutesTagPage(list, i);
    }

    /**
     * Pages are equal when the tag lists are equal and the counts match. hashCode uses the same
     * two fields, so both must change together.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MinutesTagPage)) {
            return false;
        }
        MinutesTagPage page = (MinutesTagPage) obj;
        if (!Intrinsics.areEqual(this.tags, page.tags)) {
            return false;
        }
        return this.maxUserTagCount == page.maxUserTagCount;
    }

    /**
     * Same list as getTags.
     */
    @NotNull
    public final List<MinutesTag> getTagList() {
        return this.tags;
    }

    @Override
    public int hashCode() {
        return (this.tags.hashCode() * 31) + Integer.hashCode(this.maxUserTagCount);
    }

    @Override
    @NotNull
    public String toString() {
        return "MinutesTagPage(tags=" + this.tags + ", maxUserTagCount=" + this.maxUserTagCount + ')';
    }

    /**
     * Same value as getMaxUserTagCount.
     */
    public final int getMaxTagCount() {
        return this.maxUserTagCount;
    }
}
