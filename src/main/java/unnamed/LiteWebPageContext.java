/*
 * Immutable value holding a before-login flag, an app id, an agent id, a source URL and a panel
 * environment string. Strings are null-checked through Kotlin's Intrinsics on construction and in
 * copy, which throw when given null. Equality and hashing cover all five fields in the same order.
 * The mask-taking constructor and copy$default let callers supply only some fields. Each set mask
 * bit picks a fixed default in the constructor and keeps the current value in copy$default.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LiteWebPageContext {

    @NotNull
    public static final Companion Companion = new Companion(null);
    /**
     * Equals Long.MAX_VALUE, the same value the mask constructor gives an omitted appId or
     * agentId.
     */
    public static final long UNLIMITED_TIME = 9223372036854775807L;
    public final boolean beforeLogin;
    public final long appId;
    public final long agentId;
    @NotNull
    public final String sourceUrl;
    @NotNull
    public final String panelEnvironment;

    public LiteWebPageContext() {
        // Mask 31 is 1|2|4|8|16, so every field takes its default: false, Long.MAX_VALUE,
        // Long.MAX_VALUE, "" and "". The literal arguments passed alongside it are ignored.
        this(false, 0L, 0L, null, null, 31, null);
    }

    /**
     * A set bit keeps this context's field, and a clear bit takes the argument. For example, mask
     * 30 (2+4+8+16) changes only beforeLogin. The marker argument is unused.
     */
    public static LiteWebPageContext copy$default(LiteWebPageContext context, boolean beforeLogin, long appId, long agentId, String sourceUrl, String panelEnvironment, int mask, Object marker) {
        return context.copy((mask & 1) != 0 ? context.beforeLogin : beforeLogin, (mask & 2) != 0 ? context.appId : appId, (mask & 4) != 0 ? context.agentId : agentId, (mask & 8) != 0 ? context.sourceUrl : sourceUrl, (mask & 16) != 0 ? context.panelEnvironment : panelEnvironment);
    }

    /**
     * Compares all five fields. Strings go through Intrinsics.areEqual, which also tolerates
     * nulls.
     */
    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LiteWebPageContext)) {
            return false;
        }
        LiteWebPageContext that = (LiteWebPageContext) other;
        if (this.beforeLogin != that.beforeLogin) {
            return false;
        }
        if (this.appId != that.appId) {
            return false;
        }
        if (this.agentId != that.agentId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sourceUrl, that.sourceUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.panelEnvironment, that.panelEnvironment)) {
            return false;
        }
        return true;
    }

    public final boolean isBeforeLogin() {
        return beforeLogin;
    }

    public final long getAppId() {
        return appId;
    }

    public final long getAgentId() {
        return agentId;
    }

    @NotNull
    public final String getSourceUrl() {
        return sourceUrl;
    }

    @NotNull
    public final String getPanelEnvironment() {
        return panelEnvironment;
    }

    /**
     * Builds a new instance through the validating constructor, so the same null checks apply to
     * copies.
     */
    @NotNull
    public final LiteWebPageContext copy(boolean beforeLogin, long appId, long agentId, @NotNull String sourceUrl, @NotNull String panelEnvironment) {
        Intrinsics.checkNotNullParameter(sourceUrl, "sourceUrl");
        Intrinsics.checkNotNullParameter(panelEnvironment, "panelEnvironment");
        return new LiteWebPageContext(beforeLogin, appId, agentId, sourceUrl, panelEnvironment);
    }

    /**
     * The accessors from here on return the same fields as the getters above.
     */
    public final long getAgentIdValue() {
        return this.agentId;
    }

    @Override
    public int hashCode() {
        // The flag seeds the hash as 1 or 0 and is multiplied by 31. appId, agentId and sourceUrl
        // are then folded in through HashUtils.combine in the same order equals uses. The
        // panelEnvironment hash is added last without a further multiply.
        int result = this.beforeLogin ? 1 : 0;
        int hash = result * 31;
        hash = HashUtils.combine(this.appId, hash, 31);
        hash = HashUtils.combine(this.agentId, hash, 31);
        hash = HashUtils.combine(this.sourceUrl, hash, 31);
        return this.panelEnvironment.hashCode() + hash;
    }

    public final long getAppIdValue() {
        return this.appId;
    }

    public final boolean isBeforeLoginFlag() {
        return this.beforeLogin;
    }

    @NotNull
    public final String getPanelEnvironmentValue() {
        return this.panelEnvironment;
    }

    @NotNull
    public final String getSourceUrlValue() {
        return this.sourceUrl;
    }

    @Override
    @NotNull
    public String toString() {
        return "LiteWebPageContext(beforeLogin=" + this.beforeLogin + ", appId=" + this.appId + ", agentId=" + this.agentId + ", sourceUrl=" + this.sourceUrl + ", panelEnvironment=" + this.panelEnvironment + ')';
    }

    /**
     * Both strings are validated before any field is assigned, so a null argument leaves no
     * partially built object.
     */
    public LiteWebPageContext(boolean beforeLogin, long appId, long agentId, @NotNull String sourceUrl, @NotNull String panelEnvironment) {
        Intrinsics.checkNotNullParameter(sourceUrl, "sourceUrl");
        Intrinsics.checkNotNullParameter(panelEnvironment, "panelEnvironment");
        this.beforeLogin = beforeLogin;
        this.appId = appId;
        this.agentId = agentId;
        this.sourceUrl = sourceUrl;
        this.panelEnvironment = panelEnvironment;
    }

    /**
     * Mask 8, for instance, forces sourceUrl to "" whatever was passed, and takes the other four
     * fields from the arguments.
     */
    public LiteWebPageContext(boolean beforeLogin, long appId, long agentId, String sourceUrl, String panelEnvironment, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? false : beforeLogin, (mask & 2) != 0 ? Long.MAX_VALUE : appId, (mask & 4) != 0 ? Long.MAX_VALUE : agentId, (mask & 8) != 0 ? "" : sourceUrl, (mask & 16) != 0 ? "" : panelEnvironment);
    }

    /**
     * Empty holder with no members. The marker constructor simply delegates to the no-arg one.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
