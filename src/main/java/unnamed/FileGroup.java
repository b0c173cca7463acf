/*
 * Immutable folder record whose constructor stores all seven arguments as given; only
 * syncKnowledgeConfig is allowed to be null.
 */
package unnamed;

import java.util.List;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A folder of cloud files: its place in the tree, keywords, file count and knowledge-base sync. */
public final class FileGroup {
    public final long groupId;
    @NotNull
    public final String groupName;
    /**
     * parentGroupId and parentGroupPath are stored independently, so nothing here keeps them
     * consistent with each other.
     */
    public final long parentGroupId;
    @NotNull
    public final String parentGroupPath;
    @NotNull
    public final List<String> keywords;
    /**
     * fileCount is stored as given, not counted, so it can differ from any file list held
     * elsewhere.
     */
    public final int fileCount;
    @Nullable
    public final SyncKnowledgeConfig syncKnowledgeConfig;

    public FileGroup(long groupId, @NotNull String groupName, long parentGroupId, @NotNull String parentGroupPath,
            @NotNull List<String> keywords, int fileCount, @Nullable SyncKnowledgeConfig syncKnowledgeConfig) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.parentGroupId = parentGroupId;
        this.parentGroupPath = parentGroupPath;
        this.keywords = keywords;
        this.fileCount = fileCount;
        this.syncKnowledgeConfig = syncKnowledgeConfig;
    }
}
