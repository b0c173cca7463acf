/*
 * Describes what a list is narrowed to: every item, the collected items, or one tag. Each kind
 * passes an id to the base class, and getId returns it. The private constructor limits subclasses
 * to the nested ones.
 */
package com.obtaren.qwnote.saas.home;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class Selection2 {

    /**
     * Null only for AllSelection, so callers of getId must handle null; CollectedSelection uses a
     * fixed literal and TagSelection its tag id.
     */
    @Nullable
    private final String id;

    private Selection2(String value) {
        this.id = value;
    }

    @Nullable
    public final String getId() {
        return id;
    }

    public static final class AllSelection extends Selection2 {

        /**
         * AllSelection and CollectedSelection are singletons without equals overrides, so they
         * compare by identity, which is how SelectionFilter tests them with ==.
         */
        @NotNull
        public static final AllSelection INSTANCE = new AllSelection();

        private AllSelection() {
            super(null);
        }

    }

    public static final class CollectedSelection extends Selection2 {

        @NotNull
        public static final CollectedSelection INSTANCE = new CollectedSelection();

        private CollectedSelection() {
            super("collected");
        }

    }

    public static final class TagSelection extends Selection2 {

        @NotNull
        private final String tagId;
        @NotNull
        private final String tagName;

        public TagSelection(@NotNull String tagId, @NotNull String tagName) {
            // super must come first in Java, so it runs before the null checks; a null tagId is
            // still rejected on the next line.
            super(tagId);
            Intrinsics.checkNotNullParameter(tagId, "tagId");
            Intrinsics.checkNotNullParameter(tagName, "tagName");
            this.tagId = tagId;
            this.tagName = tagName;
        }

        @NotNull
        public final String getTagId() {
            return tagId;
        }

        @NotNull
        public final String getTagName() {
            return tagName;
        }

        @NotNull
        public final TagSelection copy(@NotNull String tagId, @NotNull String tagName) {
            Intrinsics.checkNotNullParameter(tagId, "tagId");
            Intrinsics.checkNotNullParameter(tagName, "tagName");
            return new TagSelection(tagId, tagName);
        }

        /**
         * Returns the same value as getTagId, just as getTagNameValue mirrors getTagName.
         */
        @NotNull
        public final String getTagIdValue() {
            return tagId;
        }

        @NotNull
        public final String getTagNameValue() {
            return tagName;
        }

        @NotNull
        public String toString() {
            return "Tag(tagId=" + tagId + ", tagName=" + tagName + ')';
        }

        public boolean equals(@Nullable Object object) {
            if (this == object) {
                return true;
            } else if (!(object instanceof TagSelection)) {
                return false;
            } else {
                TagSelection other = (TagSelection) object;
                // Equal only when both id and name match, so a renamed tag with the same id is a
                // different selection.
                if (!Intrinsics.areEqual(tagId, other.tagId)) {
                    return false;
                } else {
                    return Intrinsics.areEqual(tagName, other.tagName);
                }
            }
        }

        public int hashCode() {
            // Combines both fields with the usual multiplier of 31, in line with equals.
            return 31 * tagId.hashCode() + tagName.hashCode();
        }

    }

}
