/*
 * Immutable value holding a list of file groups and three counts: total, ungrouped and recycled
 * files. Instances are built by the constructor or by copy; copy$default fills in any argument
 * whose mask bit is set from an existing instance. equals and hashCode cover all four fields, so
 * two lists with equal groups and equal counts compare as equal. Each field has two getters that
 * return the same value.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 文件分组列表。
 */
public final class FileGroupList {
    @NonNull
    public final List<DingerCloudMinutesFileGroup> groups;
    public final int totalFileCount;
    public final int noGroupFileCount;
    public final int recycleFileCount;

    /**
     * groups is checked for null before it is stored; a null list throws here. The three counts
     * are stored without any range check.
     */
    public FileGroupList(@NonNull List<DingerCloudMinutesFileGroup> groups, int totalFileCount, int noGroupFileCount, int recycleFileCount) {
        Intrinsics.checkNotNullParameter(groups, "groups");
        this.groups = groups;
        this.totalFileCount = totalFileCount;
        this.noGroupFileCount = noGroupFileCount;
        this.recycleFileCount = recycleFileCount;
    }

    /**
     * Bits 1, 2, 4 and 8 of mask select groups, totalFileCount, noGroupFileCount and
     * recycleFileCount, and each set bit keeps the source's value. For example, mask 6 keeps both
     * counts from fileGroupList and uses the passed groups and recycleFileCount. The last
     * parameter is ignored.
     */
    public static FileGroupList copy$default(FileGroupList fileGroupList, List groups, int totalFileCount, int noGroupFileCount, int recycleFileCount, int mask, Object unused) {
        if ((mask & 1) != 0) {
            groups = fileGroupList.groups;
        }
        if ((mask & 2) != 0) {
            totalFileCount = fileGroupList.totalFileCount;
        }
        if ((mask & 4) != 0) {
            noGroupFileCount = fileGroupList.noGroupFileCount;
        }
        if ((mask & 8) != 0) {
            recycleFileCount = fileGroupList.recycleFileCount;
        }
        return fileGroupList.copy((List<DingerCloudMinutesFileGroup>) groups, totalFileCount, noGroupFileCount, recycleFileCount);
    }

    @NonNull
    public final List<DingerCloudMinutesFileGroup> getGroups() {
        return this.groups;
    }

    public final int getTotalFileCount() {
        return this.totalFileCount;
    }

    public final int getNoGroupFileCount() {
        return this.noGroupFileCount;
    }

    public final int getRecycleFileCount() {
        return this.recycleFileCount;
    }

    @NonNull
    public final FileGroupList copy(@NonNull List<DingerCloudMinutesFileGroup> groups, int totalFileCount, int noGroupFileCount, int recycleFileCount) {
        Intrinsics.checkNotNullParameter(groups, "groups");
        return new FileGroupList(groups, totalFileCount, noGroupFileCount, recycleFileCount);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FileGroupList)) {
            return false;
        }
        FileGroupList fileGroupList = (FileGroupList) other;
        // Groups are compared with Intrinsics.areEqual, which falls back to the list's own equals;
        // the counts must match exactly.
        if (!Intrinsics.areEqual(this.groups, fileGroupList.groups) || this.totalFileCount != fileGroupList.totalFileCount || this.noGroupFileCount != fileGroupList.noGroupFileCount || this.recycleFileCount != fileGroupList.recycleFileCount) {
            return false;
        }
        return true;
    }

    public final int getNoGroupCount() {
        return this.noGroupFileCount;
    }

    public final int getRecycleCount() {
        return this.recycleFileCount;
    }

    @NonNull
    public final List<DingerCloudMinutesFileGroup> getGroupItems() {
        return this.groups;
    }

    public final int getTotalCount() {
        return this.totalFileCount;
    }

    @Override
    public int hashCode() {
        // groups seeds the hash times 31, the next two counts are folded in through HashCombiner,
        // and recycleFileCount is added last without a multiplier.
        int hash = this.groups.hashCode() * 31;
        hash = HashCombiner.combineHash(this.totalFileCount, hash, 31);
        hash = HashCombiner.combineHash(this.noGroupFileCount, hash, 31);
        return Integer.hashCode(this.recycleFileCount) + hash;
    }

    @Override
    @NonNull
    public String toString() {
        // The text is labelled DingerCloudMinutesFileGroupList rather than with the class name, so
        // log searches need that label.
        return "DingerCloudMinutesFileGroupList(groups=" + this.groups + ", totalFileCount=" + this.totalFileCount + ", noGroupFileCount=" + this.noGroupFileCount + ", recycleFileCount=" + this.recycleFileCount + ')';
    }
}
