/*
 * Immutable value holder for a sync flag, a knowledge id, an org number, a group dentry id and a
 * knowledge base name. It rejects null strings in its constructors and in copy, and compares,
 * hashes and prints all five fields. It also offers componentN accessors and mask-driven copy and
 * constructor variants that fill unset fields from an existing instance or from defaults.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.NonNull;

/**
 * @className DingerKnowledgeSyncConfig
 */
public final class KnowledgeSyncConfig {
    public final boolean syncKnowledge;// 是否同步知识库
    @NonNull
    public final String knowledgeId;
    public final long orgId;
    @NonNull
    public final String groupDentryId;
    @NonNull
    public final String knowledgeBaseName;// 知识库名称

    public KnowledgeSyncConfig(boolean syncKnowledge, @NonNull String knowledgeId, long orgId,
                               @NonNull String groupDentryId, @NonNull String knowledgeBaseName) {
        // A null string throws at once, and the exception names the failing parameter.
        Intrinsics.checkNotNullParameter(knowledgeId,"knowledgeId");
        Intrinsics.checkNotNullParameter(groupDentryId,"groupDentryId");
        Intrinsics.checkNotNullParameter(knowledgeBaseName,"knowledgeBaseName");
        this.syncKnowledge = syncKnowledge;
        this.knowledgeId = knowledgeId;
        this.orgId = orgId;
        this.groupDentryId = groupDentryId;
        this.knowledgeBaseName = knowledgeBaseName;
    }

    /**
     * The componentN accessors return the fields in constructor order, for destructuring.
     */
    public final boolean component1() {
        return this.syncKnowledge;
    }

    @NonNull
    public final String component2() {
        return this.knowledgeId;
    }

    public final long component3() {
        return this.orgId;
    }

    @NonNull
    public final String component4() {
        return this.groupDentryId;
    }

    @NonNull
    public final String component5() {
        return this.knowledgeBaseName;
    }

    public final boolean isSyncKnowledge() {
        return this.syncKnowledge;
    }

    @NonNull
    public final String getKnowledgeId() {
        return this.knowledgeId;
    }

    public final long getOrgId() {
        return this.orgId;
    }

    @NonNull
    public final String getGroupDentryId() {
        return this.groupDentryId;
    }

    @NonNull
    public final String getKnowledgeBaseName() {
        return this.knowledgeBaseName;
    }

    @NonNull
    public final KnowledgeSyncConfig copy(boolean syncKnowledge, @NonNull String knowledgeId,
        long orgId,
                               @NonNull String groupDentryId, @NonNull String knowledgeBaseName) {
        Intrinsics.checkNotNullParameter(knowledgeId,"knowledgeId");
        Intrinsics.checkNotNullParameter(groupDentryId,"groupDentryId");
        Intrinsics.checkNotNullParameter(knowledgeBaseName,"knowledgeBaseName");
        return new KnowledgeSyncConfig(syncKnowledge, knowledgeId, orgId, groupDentryId, knowledgeBaseName);
    }

    /**
     * Each set mask bit keeps the original's field instead of the argument: bit 1 syncKnowledge, 2
     * knowledgeId, 4 orgId, 8 groupDentryId, 16 knowledgeBaseName. Mask 6 keeps knowledgeId and
     * orgId and takes the rest from the arguments.
     */
    public static KnowledgeSyncConfig copy$default(KnowledgeSyncConfig config, boolean syncKnowledge,
        String knowledgeId, long orgId,
                                         String groupDentryId, String knowledgeBaseName, int mask, Object marker) {
        if ((mask & 1) != 0) {
            syncKnowledge = config.syncKnowledge;
        }
        if ((mask & 2) != 0) {
            knowledgeId = config.knowledgeId;
        }
        if ((mask & 4) != 0) {
            orgId = config.orgId;
        }
        if ((mask & 8) != 0) {
            groupDentryId = config.groupDentryId;
        }
        if ((mask & 16) != 0) {
            knowledgeBaseName = config.knowledgeBaseName;
        }
        return config.copy(syncKnowledge, knowledgeId, orgId, groupDentryId, knowledgeBaseName);
    }

    @Override
    @NonNull
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Prints every field as name=value after the DingerKnowledgeSyncConfig prefix; the last
        // value and the closing parenthesis go through StringBuilders.finish.
        builder.append("DingerKnowledgeSyncConfig(").append("syncKnowledge=")
                .append(this.syncKnowledge).append(", ").append("knowledgeId=")
                .append(this.knowledgeId).append(", ").append("orgId=")
                .append(this.orgId).append(", ").append("groupDentryId=")
                .append(this.groupDentryId).append(", ")
                .append("knowledgeBaseName=");
        return StringBuilders.finish(builder, this.knowledgeBaseName, ')');
    }

    @Override
    public int hashCode() {
        // The flag contributes 31 when true and 0 when false, the three middle fields are folded
        // in through HashUtils.combine with 31, and the name's hash is added last.
        int syncHash = this.syncKnowledge ? 1 : 0;
        int result = (syncHash != 0 ? 1 : syncHash) * 31;
        result = HashUtils.combine(this.knowledgeId, result, 31);
        result = HashUtils.combine(this.orgId, result, 31);
        result = HashUtils.combine(this.groupDentryId, result, 31);
        return this.knowledgeBaseName.hashCode() + result;
    }

    @Override
    public boolean equals(@androidx.annotation.Nullable Object other) {
        label32:
        {
            // The same reference is equal at once; otherwise all five fields must match, with
            // strings compared through Intrinsics.areEqual.
            if (this != other) {
                if (other instanceof KnowledgeSyncConfig) {
                    KnowledgeSyncConfig config = (KnowledgeSyncConfig) other;
                    if (this.syncKnowledge == config.syncKnowledge && Intrinsics
                            .areEqual(this.knowledgeId,
                                    config.knowledgeId) && this.orgId == config.orgId && Intrinsics
                                    .areEqual(this.groupDentryId, config.groupDentryId)
                            && Intrinsics.areEqual(this.knowledgeBaseName, config.knowledgeBaseName)) {
                        break label32;
                    }
                }

                return false;
            }

        }
        return true;
    }

    /**
     * Mask bits 2, 4, 8 and 16 replace knowledgeId, orgId, groupDentryId and knowledgeBaseName
     * with an empty string, 0, an empty string and an empty string; syncKnowledge has no default
     * and is always taken as passed.
     */
    public KnowledgeSyncConfig(boolean syncKnowledge, String knowledgeId, long orgId, String groupDentryId,
                               String knowledgeBaseName, int mask, DefaultConstructorMarker marker) {
        this(syncKnowledge, (mask & 2) != 0 ? "" : knowledgeId, (mask & 4) != 0 ? 0L : orgId,
                (mask & 8) != 0 ? "" : groupDentryId, (mask & 16) != 0 ? "" : knowledgeBaseName);
    }
}
