/*
 * Immutable value that holds a tag's id, display name, auto-match flag and description, with
 * value-based equality, hashing, toString and copying. The constructor and copy reject null
 * strings through Intrinsics checks. copy$default fills from the existing instance each field
 * whose mask bit is set, so callers pass only the fields they change. Several getter pairs return
 * the same field under different names.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MinutesTagDetail {
    @NotNull
    public final String tagId;
    @NotNull
    public final String tagName;
    public final boolean autoMatch;
    @NotNull
    public final String description;

    public MinutesTagDetail(@NotNull String id, @NotNull String displayName, boolean autoMatch, @NotNull String description) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(displayName, "displayName");
        Intrinsics.checkNotNullParameter(description, "description");
        this.tagId = id;
        this.tagName = displayName;
        this.autoMatch = autoMatch;
        this.description = description;
    }

    @NotNull
    public final String getTagId() {
        return this.tagId;
    }

    @NotNull
    public final String getTagName() {
        return this.tagName;
    }

    /**
     * 是否是通过自动匹配得到的
     */
    public final boolean isAutoMatch() {
        return this.autoMatch;
    }

    @NotNull
    public final String getDescription() {
        return this.description;
    }

    @NotNull
    public final MinutesTagDetail copy(@NotNull String id, @NotNull String displayName, boolean autoMatched, @NotNull String description) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(displayName, "displayName");
        Intrinsics.checkNotNullParameter(description, "description");
        return new MinutesTagDetail(id, displayName, autoMatched, description);
    }

    /**
     * Bits 1, 2, 4 and 8 select id, name, autoMatch and description. For example, mask 5 keeps the
     * old id and autoMatch and takes the new name and description. The marker argument is never
     * read.
     */
    public static MinutesTagDetail copy$default(MinutesTagDetail tag, String id, String displayName, boolean autoMatch, String description, int mask, Object marker) {
        if ((mask & 1) != 0) {
            id = tag.tagId;
        }

        if ((mask & 2) != 0) {
            displayName = tag.tagName;
        }

        if ((mask & 4) != 0) {
            autoMatch = tag.autoMatch;
        }

        if ((mask & 8) != 0) {
            description = tag.description;
        }

        return tag.copy(id, displayName, autoMatch, description);
    }

    @Override
    @NotNull
    public String toString() {
        return StringBuilders.finish(new StringBuilder("MinutesTagDetail(id=").append(this.tagId).append(", displayName=").append(this.tagName)
                .append(", autoMatch=").append(this.autoMatch).append(", description="), this.description, ')');
    }

    /**
     * 是否是自动匹配的 Tag
     */
    public final boolean isAutoMatched() {
        return this.autoMatch;
    }

    @NotNull
    public final String getDescriptionText() {
        return this.description;
    }

    @NotNull
    public final String getDisplayName() {
        return this.tagName;
    }

    @NotNull
    public final String getId() {
        return this.tagId;
    }

    @Override
    public int hashCode() {
        int idHash = this.tagId.hashCode() * 31;
        int nameHash = HashUtils.combine(this.tagName, idHash, 31);
        int autoMatchHash = this.autoMatch ? 1 : 0;
        // autoMatchHash is only ever 0 or 1, so the conditional returns autoMatchHash unchanged
        // and the flag adds 1 or 0 before the multiply.
        int partial = (nameHash + (autoMatchHash != 0 ? 1 : autoMatchHash)) * 31;
        return this.description.hashCode() + partial;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // All four fields are compared, and hashCode uses the same four fields, so equal objects
        // hash equally.
        if (this == other) {
            return true;
        } else if (!(other instanceof MinutesTagDetail)) {
            return false;
        } else {
            MinutesTagDetail that = (MinutesTagDetail) other;
            if (!Intrinsics.areEqual(this.tagId, that.tagId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.tagName, that.tagName)) {
                return false;
            } else if (this.autoMatch != that.autoMatch) {
                return false;
            } else {
                return Intrinsics.areEqual(this.description, that.description);
            }
        }
    }
}
