/*
 * Holds one immutable page of managed minutes files: the file list, the cursor the page ends at,
 * and whether more items follow. Equality, hashing and copying all use these three fields, and
 * copy$default lets a caller replace only some of them.
 */
package unnamed;

import java.util.List;
import java.util.Objects;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A page of dinger files.
 */
public final class DingerFilePage {
    /**
     * Dinger file list.
     */
    @NonNull
    public final List<ManagedMinutesFile> fileList;

    /**
     * Current cursor position.
     */
    public final long cursorPosition;

    /**
     * Indicate there's more items after current cursor.
     */
    public final boolean isHasMore;

    /**
     * The list is stored as given, so any later change made through the caller's reference shows
     * up in this page.
     */
    public DingerFilePage(@NonNull List<ManagedMinutesFile> fileList, long cursorPosition, boolean isHasMore) {
        this.fileList = fileList;
        this.cursorPosition = cursorPosition;
        this.isHasMore = isHasMore;
    }

    /**
     * Each mask bit keeps the page's own field in place of the argument: 1 keeps the list, 2 the
     * cursor, 4 the hasMore flag. For example, mask 5 keeps the list and flag and takes the new
     * cursor.
     */
    public static DingerFilePage copy$default(DingerFilePage page, List list, long cursor, boolean hasMore, int mask, Object marker) {
        return page.copy((mask & 1) != 0 ? page.fileList : list, (mask & 2) != 0 ? page.cursorPosition : cursor,
                (mask & 4) != 0 ? page.isHasMore : hasMore);
    }

    @NonNull
    public final List<ManagedMinutesFile> component1() {
        return fileList;
    }

    public final long component2() {
        return cursorPosition;
    }

    public final boolean component3() {
        return isHasMore;
    }

    @NonNull
    public final DingerFilePage copy(@NonNull List<ManagedMinutesFile> fileList, long cursorPosition, boolean isHasMore) {
        return new DingerFilePage(fileList, cursorPosition, isHasMore);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // Two pages are equal when their lists are equal by Objects.equals and their cursor and
        // hasMore values match.
        if (this == other) {
            return true;
        }
        if (!(other instanceof DingerFilePage)) {
            return false;
        }
        DingerFilePage page = (DingerFilePage) other;
        if (!Objects.equals(fileList, page.fileList)) {
            return false;
        }
        if (cursorPosition != page.cursorPosition) {
            return false;
        }
        return isHasMore == page.isHasMore;
    }

    public final long getCursorPosition() {
        return cursorPosition;
    }

    @NonNull
    public final List<ManagedMinutesFile> getFileList() {
        return fileList;
    }

    public final boolean isHasMore() {
        return isHasMore;
    }

    @Override
    public int hashCode() {
        // The list hash is multiplied by 31 before the cursor is combined in.
        int result = this.fileList.hashCode() * 31;
        int combined = HashUtils.combine(cursorPosition, result, 31);
        int hasMoreHash = this.isHasMore ? 1 : 0;
        // A true hasMore adds 1 to the combined value and false adds nothing.
        return combined + (hasMoreHash != 0 ? 1 : hasMoreHash);
    }

    @Override
    @NonNull
    public String toString() {
        return StringBuilders.finish(new StringBuilder("DingerFilePage(files=").append(fileList)
                .append(", cursor=").append(cursorPosition).append(", hasMore="), isHasMore, ')');
    }
}
