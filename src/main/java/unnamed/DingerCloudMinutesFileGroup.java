/*
 * Immutable value object for a minutes file group: its id and name, the parent's id and path,
 * keywords, a file count and an optional knowledge-sync config. equals and hashCode use all seven
 * fields. copy builds a new instance from explicit values. copyWithDefaults$default uses a bit
 * mask to choose which fields are taken from an existing group instead. The getX and getXValue
 * accessors return the same fields, and the mask constructor falls back to a zero file count and a
 * null sync config.
 */
package unnamed;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DingerCloudMinutesFileGroup {
    public final long groupId;

    @NotNull
    public final String groupName;
    public final int fileCount;

    /**
     * The list reference is stored exactly as passed, so later changes to that list show through
     * this object and affect equals and hashCode.
     */
    @NotNull
    public final List<String> keywords;
    public final long parentGroupId;

    @NotNull
    public final String parentGroupPath;

    /**
     * The only nullable field; equals, hashCode and toString all accept null here.
     */
    @Nullable
    public final KnowledgeSyncConfig syncKnowledgeConfig;

    public DingerCloudMinutesFileGroup(long groupId, @NotNull String groupName, long parentGroupId, @NotNull String parentGroupPath, @NotNull List<String> keywords, int fileCount, @Nullable KnowledgeSyncConfig syncKnowledgeConfig) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.parentGroupId = parentGroupId;
        this.parentGroupPath = parentGroupPath;
        this.keywords = keywords;
        this.fileCount = fileCount;
        this.syncKnowledgeConfig = syncKnowledgeConfig;
    }

    /**
     * Each set mask bit takes that field from group instead of from the argument: 1 groupId, 2
     * groupName, 4 parentGroupId, 8 parentGroupPath, 16 keywords, 32 fileCount, 64
     * syncKnowledgeConfig. For example, mask 96 keeps the group's file count and sync config and
     * uses the passed values for the other five. obj is ignored.
     */
    public static DingerCloudMinutesFileGroup copyWithDefaults$default(DingerCloudMinutesFileGroup group, long groupId, String groupName, long parentGroupId, String parentGroupPath, List keywords, int fileCount, KnowledgeSyncConfig syncKnowledgeConfig, int mask, Object obj) {
        if ((mask & 1) != 0) {
            groupId = group.groupId;
        }
        if ((mask & 2) != 0) {
            groupName = group.groupName;
        }
        if ((mask & 4) != 0) {
            parentGroupId = group.parentGroupId;
        }
        if ((mask & 8) != 0) {
            parentGroupPath = group.parentGroupPath;
        }
        if ((mask & 16) != 0) {
            keywords = group.keywords;
        }
        if ((mask & 32) != 0) {
            fileCount = group.fileCount;
        }
        if ((mask & 64) != 0) {
            syncKnowledgeConfig = group.syncKnowledgeConfig;
        }
        return group.copy(groupId, groupName, parentGroupId, parentGroupPath, keywords, fileCount, syncKnowledgeConfig);
    }

    public final long getGroupId() {
        return this.groupId;
    }

    @NotNull
    public final String getGroupName() {
        return this.groupName;
    }

    public final long getParentGroupId() {
        return this.parentGroupId;
    }

    @NotNull
    public final String getParentGroupPath() {
        return this.parentGroupPath;
    }

    @NotNull
    public final List<String> getKeywords() {
        return this.keywords;
    }

    public final int getFileCount() {
        return this.fileCount;
    }

    @Nullable
    public final KnowledgeSyncConfig getSyncKnowledgeConfig() {
        return this.syncKnowledgeConfig;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DingerCloudMinutesFileGroup)) {
            return false;
        }
        DingerCloudMinutesFileGroup otherGroup = (DingerCloudMinutesFileGroup) other;
        // Keywords are compared with List equality, so the same words in a different order make
        // two groups unequal.
        return (this.groupId == otherGroup.groupId) && Intrinsics.areEqual(this.groupName, otherGroup.groupName) && (this.parentGroupId == otherGroup.parentGroupId) && Intrinsics.areEqual(this.parentGroupPath, otherGroup.parentGroupPath) && Intrinsics.areEqual(this.keywords, otherGroup.keywords) && (this.fileCount == otherGroup.fileCount) && Intrinsics.areEqual(this.syncKnowledgeConfig, otherGroup.syncKnowledgeConfig);
    }

    /**
     * Returns the same value as getFileCount; fileCount is the sixth constructor parameter.
     */
    public final int component6() {
        return this.fileCount;
    }

    @NotNull
    public final DingerCloudMinutesFileGroup copy(long groupId, @NotNull String groupName, long parentGroupId, @NotNull String parentGroupPath, @NotNull List<String> keywords, int fileCount, @Nullable KnowledgeSyncConfig syncKnowledgeConfig) {
        return new DingerCloudMinutesFileGroup(groupId, groupName, parentGroupId, parentGroupPath, keywords, fileCount, syncKnowledgeConfig);
    }

    @Override
    public int hashCode() {
        // The hash starts from groupId's hash times 31, and each HashUtils.combine call folds in
        // the next field with the running value and 31. The sync config's hash, or 0 when it is
        // null, is added last. The fields used here must stay the same as in equals so that equal
        // groups hash equally.
        int groupIdHash = Long.hashCode(this.groupId) * 31;
        int groupNameHash = HashUtils.combine(this.groupName, groupIdHash, 31);
        int parentGroupIdHash = HashUtils.combine(this.parentGroupId, groupNameHash, 31);
        int parentGroupPathHash = HashUtils.combine(this.parentGroupPath, parentGroupIdHash, 31);
        int keywordsHash = HashUtils.combine(this.keywords, parentGroupPathHash, 31);
        int fileCountHash = HashUtils.combine(this.fileCount, keywordsHash, 31);
        KnowledgeSyncConfig knowledgeSyncConfig = this.syncKnowledgeConfig;
        return fileCountHash + (knowledgeSyncConfig == null ? 0 : knowledgeSyncConfig.hashCode());
    }

    public final long getGroupIdValue() {
        return this.groupId;
    }

    @NotNull
    public final String getGroupNameValue() {
        return this.groupName;
    }

    @NotNull
    public final List<String> getKeywordsValue() {
        return this.keywords;
    }

    public final long getParentGroupIdValue() {
        return this.parentGroupId;
    }

    @NotNull
    public final String getParentGroupPathValue() {
        return this.parentGroupPath;
    }

    @Nullable
    public final KnowledgeSyncConfig getSyncKnowledgeConfigValue() {
        return this.syncKnowledgeConfig;
    }

    @Override
    @NotNull
    public String toString() {
        return "DingerCloudMinutesFileGroup(groupId=" + this.groupId + ", groupName=" + this.groupName + ", parentGroupId=" + this.parentGroupId + ", parentGroupPath=" + this.parentGroupPath + ", keywords=" + this.keywords + ", fileCount=" + this.fileCount + ", syncKnowledgeConfig=" + this.syncKnowledgeConfig + ')';
    }

    public DingerCloudMinutesFileGroup(long groupId, String groupName, long parentGroupId, String parentGroupPath, List list, int fileCount, KnowledgeSyncConfig syncKnowledgeConfig, int mask, DefaultConstructorMarker marker) {
        // Bit 32 replaces fileCount with 0 and bit 64 replaces the sync config with null; the
        // other five values are passed through unchanged. For example, mask 96 with fileCount 7
        // gives a count of 0 and a null config.
        this(groupId, groupName, parentGroupId, parentGroupPath, list, (mask & 32) != 0 ? 0 : fileCount, (mask & 64) != 0 ? null : syncKnowledgeConfig);
    }
}
