/*
 * An immutable page of a cloud file listing: the files, a sync version string, whether more pages
 * exist, and an optional cursor for the next page. Equality and hashing use all four fields. The
 * bitmask constructor and copy$default fill in defaults or current values for the arguments whose
 * bit is set. Several getters return the same field under different names.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CloudMinutesFilePage {
    @NotNull
    public final List<DingerCloudMinutesFile> files;

    @NotNull
    public final String syncFileVersion;
    public final boolean hasMore;

    @Nullable
    public final Long nextCursor;

    public CloudMinutesFilePage(@NotNull List<DingerCloudMinutesFile> files, @NotNull String syncFileVersion, boolean hasMore, @Nullable Long nextCursor) {
        // files and syncFileVersion must be non-null, or construction throws. nextCursor may be
        // null.
        Intrinsics.checkNotNullParameter(files, "files");
        Intrinsics.checkNotNullParameter(syncFileVersion, "syncFileVersion");
        this.files = files;
        this.syncFileVersion = syncFileVersion;
        this.hasMore = hasMore;
        this.nextCursor = nextCursor;
    }

    /**
     * Bit 2 sets syncFileVersion to "", bit 4 sets hasMore to false and bit 8 sets nextCursor to
     * null. No bit is checked for files, so files always comes from the argument. For example,
     * mask 12 keeps the given version but clears hasMore and the cursor.
     */
    public CloudMinutesFilePage(List files, String syncFileVersion, boolean hasMore, Long nextCursor, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(files, (mask & 2) != 0 ? "" : syncFileVersion, (mask & 4) != 0 ? false : hasMore, (mask & 8) != 0 ? null : nextCursor);
    }

    public static CloudMinutesFilePage copy$default(CloudMinutesFilePage cloudMinutesFilePage, List files, String syncFileVersion, boolean hasMore, Long nextCursor, int mask, Object unused) {
        // A set bit keeps this page's value and a clear bit takes the argument. For example, mask
        // 14 replaces only files, and mask 15 returns an equal copy.
        return cloudMinutesFilePage.copyWith((mask & 1) != 0 ? cloudMinutesFilePage.files : files, (mask & 2) != 0 ? cloudMinutesFilePage.syncFileVersion : syncFileVersion, (mask & 4) != 0 ? cloudMinutesFilePage.hasMore : hasMore, (mask & 8) != 0 ? cloudMinutesFilePage.nextCursor : nextCursor);
    }

    @NotNull
    public final List<DingerCloudMinutesFile> getFiles() {
        return this.files;
    }

    @NotNull
    public final String getSyncFileVersion() {
        return this.syncFileVersion;
    }

    public final boolean isHasMore() {
        return this.hasMore;
    }

    @Nullable
    public final Long getNextCursor() {
        return this.nextCursor;
    }

    @NotNull
    public final CloudMinutesFilePage copyWith(@NotNull List<DingerCloudMinutesFile> files, @NotNull String syncFileVersion, boolean hasMore, @Nullable Long nextCursor) {
        Intrinsics.checkNotNullParameter(files, "files");
        Intrinsics.checkNotNullParameter(syncFileVersion, "syncFileVersion");
        // A new page is built each time, and the receiver is left unchanged.
        return new CloudMinutesFilePage(files, syncFileVersion, hasMore, nextCursor);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CloudMinutesFilePage)) {
            return false;
        }
        CloudMinutesFilePage cloudMinutesFilePage = (CloudMinutesFilePage) other;
        // Files are compared with list equality, and the cursor is compared null-safely.
        if (!Intrinsics.areEqual(this.files, cloudMinutesFilePage.files) || !Intrinsics.areEqual(this.syncFileVersion, cloudMinutesFilePage.syncFileVersion) || this.hasMore != cloudMinutesFilePage.hasMore || !Intrinsics.areEqual(this.nextCursor, cloudMinutesFilePage.nextCursor)) {
            return false;
        }
        return true;
    }

    /**
     * Returns the same list as getFiles; getCursor and getSyncFileVersionValue likewise mirror
     * getNextCursor and getSyncFileVersion.
     */
    @NotNull
    public final List<DingerCloudMinutesFile> getFileList() {
        return this.files;
    }

    public final boolean getHasMore() {
        return this.hasMore;
    }

    @Override
    public int hashCode() {
        // Hashing folds in the same four fields as equals, in order, with multiplier 31.
        // syncFileVersion is combined through HashUtils.combine, and a null cursor adds 0.
        int hashCode = this.files.hashCode() * 31;
        int i = HashUtils.combine(this.syncFileVersion, hashCode, 31);
        int h = this.hasMore ? 1 : 0;
        int i2 = (i + h) * 31;
        Long l = this.nextCursor;
        return i2 + (l == null ? 0 : l.hashCode());
    }

    @Nullable
    public final Long getCursor() {
        return this.nextCursor;
    }

    @NotNull
    public final String getSyncFileVersionValue() {
        return this.syncFileVersion;
    }

    @Override
    @NotNull
    public String toString() {
        // The text begins with DingerCloudMinutesFilePage rather than this class's own name.
        return "DingerCloudMinutesFilePage(files=" + this.files + ", syncFileVersion=" + this.syncFileVersion + ", hasMore=" + this.hasMore + ", nextCursor=" + this.nextCursor + ")";
    }
}
