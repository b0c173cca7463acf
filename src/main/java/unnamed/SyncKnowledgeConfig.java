/*
 * Holds a cloud file group's knowledge-base copy setting: the on/off flag, the target base's id,
 * name and org, and the group's dentry id. All of them are final and set once in the constructor.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

/** Whether a cloud file group is copied into a knowledge base, and which one. */
public final class SyncKnowledgeConfig {
    public final boolean syncKnowledge;
    @NotNull
    public final String knowledgeId;
    public final long orgId;
    @NotNull
    public final String groupDentryId;
    @NotNull
    public final String knowledgeBaseName;

    public SyncKnowledgeConfig(boolean syncKnowledge, @NotNull String knowledgeId, long orgId, @NotNull String groupDentryId, @NotNull String knowledgeBaseName) {
        this.syncKnowledge = syncKnowledge;
        this.knowledgeId = knowledgeId;
        this.orgId = orgId;
        this.groupDentryId = groupDentryId;
        this.knowledgeBaseName = knowledgeBaseName;
    }
}
