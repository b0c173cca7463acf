/*
 * Immutable record of an account id, access and refresh tokens, an endpoint string and an optional
 * access-token expiry, in Kotlin data-class form. The four strings are null-checked both when the
 * record is constructed and when it is copied, while the expiry may be null. copyDefaults and the
 * marker constructor fill omitted arguments from bitmasks, and equals and hashCode cover all five
 * fields.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class StoredCredentials
{
    @NonNull
    public final String accountId;
    @NonNull
    public final String accessToken;
    @NonNull
    public final String refreshToken;
    @NonNull
    public final String metaLinkEndpoint;
    /**
     * The only field that may be null; a null and a 0 value are unequal but hash alike (see
     * hashCode).
     */
    @Nullable
    public final Long accessTokenExpireAtMs;
    
    public StoredCredentials(@NonNull final String accountId, @NonNull final String accessToken, @NonNull final String refreshToken, @NonNull final String metaLinkEndpoint, @Nullable final Long accessTokenExpireAtMs) {
        // All checks run before any assignment and throw naming the first null parameter.
        Intrinsics.checkNotNullParameter(accountId, "accountId");
        Intrinsics.checkNotNullParameter(accessToken, "accessToken");
        Intrinsics.checkNotNullParameter(refreshToken, "refreshToken");
        Intrinsics.checkNotNullParameter(metaLinkEndpoint, "metaLinkEndpoint");
        this.accountId = accountId;
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.metaLinkEndpoint = metaLinkEndpoint;
        this.accessTokenExpireAtMs = accessTokenExpireAtMs;
    }
    
    /**
     * Each set bit in n2 takes that field from credentials instead of from the argument: 0x1 for
     * accountId, 0x2 for accessToken, 0x4 for refreshToken, 0x8 for metaLinkEndpoint, 0x10 for the
     * expiry. For example, n2 = 0x19 keeps the id, endpoint and expiry and takes the two new
     * tokens. The trailing Object is not read.
     */
    public static StoredCredentials copyDefaults(final StoredCredentials credentials, String s, String s2, String s3, String s4, Long n, final int n2, final Object o) {
        if ((n2 & 0x1) != 0x0) {
            s = credentials.accountId;
        }
        if ((n2 & 0x2) != 0x0) {
            s2 = credentials.accessToken;
        }
        if ((n2 & 0x4) != 0x0) {
            s3 = credentials.refreshToken;
        }
        if ((n2 & 0x8) != 0x0) {
            s4 = credentials.metaLinkEndpoint;
        }
        if ((n2 & 0x10) != 0x0) {
            n = credentials.accessTokenExpireAtMs;
        }
        return credentials.copy(s, s2, s3, s4, n);
    }
    
    @NonNull
    public final String component1() {
        return this.accountId;
    }
    
    @NonNull
    public final String component2() {
        return this.accessToken;
    }
    
    @NonNull
    public final String component3() {
        return this.refreshToken;
    }
    
    @NonNull
    public final String component4() {
        return this.metaLinkEndpoint;
    }
    
    @Nullable
    public final Long component5() {
        return this.accessTokenExpireAtMs;
    }
    
    @Override
    public boolean equals(@Nullable final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof StoredCredentials)) {
            return false;
        }
        final StoredCredentials other = (StoredCredentials) o;
        // Fields are compared in declaration order and the first mismatch returns false; areEqual
        // also treats two null expiries as equal.
        if (!Intrinsics.areEqual(this.accountId, other.accountId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.accessToken, other.accessToken)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.refreshToken, other.refreshToken)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.metaLinkEndpoint, other.metaLinkEndpoint)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.accessTokenExpireAtMs, other.accessTokenExpireAtMs)) {
            return false;
        }
        return true;
    }
    
    @NonNull
    public final StoredCredentials copy(@NonNull final String s, @NonNull final String s2, @NonNull final String s3, @NonNull final String s4, @Nullable final Long n) {
        // The constructor this calls runs the same checks again.
        Intrinsics.checkNotNullParameter(s, "accountId");
        Intrinsics.checkNotNullParameter(s2, "accessToken");
        Intrinsics.checkNotNullParameter(s3, "refreshToken");
        Intrinsics.checkNotNullParameter(s4, "metaLinkEndpoint");
        return new StoredCredentials(s, s2, s3, s4, n);
    }
    
    @NonNull
    public final String getAccessToken() {
        return this.accessToken;
    }
    
    @Override
    public int hashCode() {
        final int hashCode = this.accountId.hashCode();
        // Starts from accountId's hash times 31 and folds in accessToken, refreshToken and
        // metaLinkEndpoint, in that order, through HashUtils.combine with 31.
        final int a = HashUtils.combine(this.accessToken, hashCode * 31, 31);
        final String refreshToken = this.refreshToken;
        final String metaLinkEndpoint = this.metaLinkEndpoint;
        final int a1 = HashUtils.combine(refreshToken, a, 31);
        final int a2 = HashUtils.combine(metaLinkEndpoint, a1, 31);
        final Long accessTokenExpireAtMs = this.accessTokenExpireAtMs;
        int hashCode2;
        // A null expiry adds 0, the same as Long.hashCode(0L), so null and 0L collide here while
        // equals still tells them apart.
        if (accessTokenExpireAtMs == null) {
            hashCode2 = 0;
        }
        else {
            hashCode2 = accessTokenExpireAtMs.hashCode();
        }
        return a2 + hashCode2;
    }
    
    @Nullable
    public final Long getAccessTokenExpireAtMs() {
        return this.accessTokenExpireAtMs;
    }
    
    @NonNull
    public final String getAccountId() {
        return this.accountId;
    }
    
    @NonNull
    public final String getMetaLinkEndpoint() {
        return this.metaLinkEndpoint;
    }
    
    @NonNull
    public final String getRefreshToken() {
        return this.refreshToken;
    }
    
    @NonNull
    @Override
    public String toString() {
        // Lists all five fields in declaration order; a null expiry prints as "null".
        return "StoredCredentials(accountId=" + this.accountId + ", accessToken=" + this.accessToken + ", refreshToken=" + this.refreshToken + ", metaLinkEndpoint=" + this.metaLinkEndpoint + ", accessTokenExpireAtMs=" + this.accessTokenExpireAtMs + ')';
    }
    
    /**
     * Only bit 0x10 of mask is read. When it is set, the expiry becomes null whatever was passed,
     * e.g. mask 0x10 with 123L yields null. The four strings are passed through and checked by the
     * main constructor.
     */
    public StoredCredentials(final String accountId, final String accessToken, final String refreshToken, final String metaLinkEndpoint, final Long accessTokenExpireAtMs, final int mask, final DefaultConstructorMarker marker) {
        this(accountId, accessToken, refreshToken, metaLinkEndpoint, (mask & 0x10) != 0 ? null : accessTokenExpireAtMs);
    }
}
