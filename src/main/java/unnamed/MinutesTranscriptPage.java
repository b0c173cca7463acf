/*
 * Immutable page of transcript paragraphs, carrying a nullable cursor for the next page and a
 * has-more flag. It offers Kotlin data-class style value equality, hashing, a string form and copy
 * helpers. Several getters return the same three fields under duplicate names.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MinutesTranscriptPage {
    @NotNull
    public final List<MinutesParagraph> paragraphs;
    @Nullable
    public final Long nextCursor;
    public final boolean hasNext;

    public MinutesTranscriptPage(@NotNull List<MinutesParagraph> paragraphs, @Nullable Long nextCursor, boolean hasNext) {
        // A null paragraphs list throws at construction; the cursor may be null.
        Intrinsics.checkNotNullParameter(paragraphs, "paragraphs");
        this.paragraphs = paragraphs;
        this.nextCursor = nextCursor;
        this.hasNext = hasNext;
    }

    /**
     * Each set mask bit keeps the page's existing value in place of the argument: 1 for
     * paragraphs, 2 for nextCursor, 4 for hasNext. For example, mask 6 takes only the new
     * paragraphs list.
     */
    public static MinutesTranscriptPage copy$default(MinutesTranscriptPage page, List paragraphs, Long nextCursor, boolean hasNext, int mask, Object marker) {
        if ((mask & 1) != 0) {
            paragraphs = page.paragraphs;
        }

        if ((mask & 2) != 0) {
            nextCursor = page.nextCursor;
        }

        if ((mask & 4) != 0) {
            hasNext = page.hasNext;
        }

        return page.copy(paragraphs, nextCursor, hasNext);
    }

    @NotNull
    public final List<MinutesParagraph> getParagraphs() {
        return this.paragraphs;
    }

    @Nullable
    public final Long getNextCursor() {
        return this.nextCursor;
    }

    public final boolean isHasNext() {
        return this.hasNext;
    }

    @NotNull
    public final MinutesTranscriptPage copy(@NotNull List<MinutesParagraph> paragraphs, @Nullable Long nextCursor, boolean hasNext) {
        Intrinsics.checkNotNullParameter(paragraphs, "paragraphs");
        return new MinutesTranscriptPage(paragraphs, nextCursor, hasNext);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this != other) {
            if (other instanceof MinutesTranscriptPage) {
                MinutesTranscriptPage page = (MinutesTranscriptPage)other;
                // Intrinsics.areEqual treats two null cursors as equal, and the paragraph lists
                // are compared with their own equals.
                if (Intrinsics.areEqual(this.paragraphs, page.paragraphs) && Intrinsics.areEqual(this.nextCursor, page.nextCursor) && this.hasNext == page.hasNext) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public final boolean hasNextPage() {
        return this.hasNext;
    }

    @Nullable
    public final Long getNextCursorValue() {
        return this.nextCursor;
    }

    @NotNull
    public final List<MinutesParagraph> getParagraphList() {
        return this.paragraphs;
    }

    @Override
    public int hashCode() {
        int paragraphsHash = this.paragraphs.hashCode();
        Long cursor = this.nextCursor;
        int cursorHash;
        if (cursor == null) {
            cursorHash = 0;
        } else {
            cursorHash = cursor.hashCode();
        }

        int hasNextHash = this.hasNext ? 1 : 0;

        // A null cursor hashes to 0 and hasNext adds 1 or 0, matching the fields equals compares.
        // For example, a paragraphs hash of 5, a null cursor and hasNext true give (5*31+0)*31+1 =
        // 4806.
        return (paragraphsHash * 31 + cursorHash) * 31 + hasNextHash;
    }

    @Override
    @NotNull
    public String toString() {
        StringBuilder result = new StringBuilder();
        StringBuilder builder = result.append("MinutesTranscriptPage(paragraphs=");
        builder.append(this.paragraphs);
        builder.append(", nextCursor=");
        builder.append(this.nextCursor);
        builder.append(", hasNext=");
        builder.append(this.hasNext);
        builder.append(')');
        return result.toString();
    }

    // Applies defaults for the optional arguments selected by the mask.
    public MinutesTranscriptPage(List paragraphs, Long nextCursor, boolean hasNext, int mask, DefaultConstructorMarker marker) {
        // Mask value 2 defaults the cursor to null and 4 defaults hasNext to false; paragraphs has
        // no default, so bit 1 is never read.
        this(paragraphs, (mask & 2) != 0 ? null : nextCursor, (mask & 4) != 0 ? false : hasNext);
    }
}
