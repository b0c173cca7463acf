/*
 * Holds the result of an account login as an immutable value: account id, access and refresh
 * tokens, an optional access-token expiry, a new-account flag, an optional meta link endpoint and
 * an optional account source. Instances come from the public constructor, from copy, or from
 * copy$default and the synthetic constructor. Those two read a bit mask to choose each field's
 * value and then reach the public constructor. equals, hashCode and toString all cover the same
 * seven fields, so responses with equal fields behave as one value in sets and map keys.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AccountLoginResponse {
    @NotNull
    public final String accessToken;
    /**
     * May be null; equals treats two nulls as equal, and hashCode counts a null as 0.
     */
    @Nullable
    public final Long accessTokenExpireAtMs;
    @NotNull
    public final String accountId;
    @Nullable
    public final String accountSource;
    /**
     * Plain boolean that cannot be null; isNewAccount and isNewAccountUser both return it.
     */
    public final boolean newAccount;
    @Nullable
    public final String metaLinkEndpoint;

    @NotNull
    public final String refreshToken;

    /**
     * The parameter order (accountId, accessToken, refreshToken, expiry, newAccount,
     * metaLinkEndpoint, accountSource) differs from the field declaration order; copy,
     * copy$default and the synthetic constructor all pass arguments in this parameter order.
     */
    public AccountLoginResponse(
            @NotNull final String accountId,
            @NotNull final String accessToken,
            @NotNull final String refreshToken,
            @Nullable final Long accessTokenExpireAtMs,
            final boolean newAccount,
            @Nullable final String metaLinkEndpoint,
            @Nullable final String accountSource
    ) {
        // Only the three @NotNull fields go through Intrinsics.checkNotNullParameter. The expiry,
        // the meta link endpoint and the account source may be null.
        Intrinsics.checkNotNullParameter(accountId, "accountId");
        Intrinsics.checkNotNullParameter(accessToken, "accessToken");
        Intrinsics.checkNotNullParameter(refreshToken, "refreshToken");

        this.accountId = accountId;
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.accessTokenExpireAtMs = accessTokenExpireAtMs;
        this.newAccount = newAccount;
        this.metaLinkEndpoint = metaLinkEndpoint;
        this.accountSource = accountSource;
    }

    // Each set bit in mask takes the current value instead of the passed argument
    public static AccountLoginResponse copy$default(
            AccountLoginResponse response,
            String accountId,
            String accessToken,
            String refreshToken,
            Long accessTokenExpireAtMs,
            boolean newAccount,
            String metaLinkEndpoint,
            String accountSource,
            int mask,
            Object marker
    ) {
        // Example: mask 0x7E keeps every field except accountId, so only the passed accountId
        // reaches copy; mask 0 uses every passed argument. The marker argument is not read.
        return response.copy(
                (mask & 1) != 0 ? response.accountId : accountId,
                (mask & 2) != 0 ? response.accessToken : accessToken,
                (mask & 4) != 0 ? response.refreshToken : refreshToken,
                (mask & 8) != 0 ? response.accessTokenExpireAtMs : accessTokenExpireAtMs,
                (mask & 0x10) != 0 ? response.newAccount : newAccount,
                (mask & 0x20) != 0 ? response.metaLinkEndpoint : metaLinkEndpoint,
                (mask & 0x40) != 0 ? response.accountSource : accountSource
        );
    }

    /**
     * Each field has two getters that return the same value, such as getAccessToken and
     * getAccessTokenString, or getAccessTokenExpireAtMs and getExpiresAtMs; callers may use either
     * name.
     */
    @NotNull
    public final String getAccessToken() {
        return this.accessToken;
    }

    @NotNull
    public final String getAccessTokenString() {
        return this.accessToken;
    }

    @Nullable
    public final Long getAccessTokenExpireAtMs() {
        return this.accessTokenExpireAtMs;
    }

    @Nullable
    public final Long getExpiresAtMs() {
        return this.accessTokenExpireAtMs;
    }

    @NotNull
    public final String getAccountId() {
        return this.accountId;
    }

    @NotNull
    public final String getAccountIdString() {
        return this.accountId;
    }

    @Nullable
    public final String getAccountSource() {
        return this.accountSource;
    }

    @Nullable
    public final String getAccountSourceName() {
        return this.accountSource;
    }

    @Nullable
    public final String getMetaLinkEndpoint() {
        return this.metaLinkEndpoint;
    }

    @Nullable
    public final String getMetaEndpoint() {
        return this.metaLinkEndpoint;
    }

    @NotNull
    public final String getRefreshToken() {
        return this.refreshToken;
    }

    @NotNull
    public final String getRefreshTokenString() {
        return this.refreshToken;
    }

    public final boolean isNewAccount() {
        return this.newAccount;
    }

    public final boolean isNewAccountUser() {
        return this.newAccount;
    }

    @Override
    public boolean equals(@Nullable final Object other) {
        // Identity short-circuit: a response equals itself without comparing fields.
        if (this == other) {
            return true;
        }
        // The class is final, so instanceof here is an exact type check and equals stays
        // symmetric.
        if (!(other instanceof AccountLoginResponse)) {
            return false;
        }
        final AccountLoginResponse otherResponse = (AccountLoginResponse) other;
        // Intrinsics.areEqual is null-safe, so two null expiries, endpoints or sources compare
        // equal; newAccount is compared with ==.
        return Intrinsics.areEqual(this.accountId, otherResponse.accountId)
                && Intrinsics.areEqual(this.accessToken, otherResponse.accessToken)
                && Intrinsics.areEqual(this.refreshToken, otherResponse.refreshToken)
                && Intrinsics.areEqual(this.accessTokenExpireAtMs, otherResponse.accessTokenExpireAtMs)
                && this.newAccount == otherResponse.newAccount
                && Intrinsics.areEqual(this.metaLinkEndpoint, otherResponse.metaLinkEndpoint)
                && Intrinsics.areEqual(this.accountSource, otherResponse.accountSource);
    }

    @NotNull
    public final AccountLoginResponse copy(
            @NotNull final String accountId,
            @NotNull final String accessToken,
            @NotNull final String refreshToken,
            @Nullable final Long accessTokenExpireAtMs,
            final boolean newAccount,
            @Nullable final String metaLinkEndpoint,
            @Nullable final String accountSource
    ) {
        // Same checks as the constructor, so a null accountId, accessToken or refreshToken fails
        // here, naming the parameter, before any object is built.
        Intrinsics.checkNotNullParameter(accountId, "accountId");
        Intrinsics.checkNotNullParameter(accessToken, "accessToken");
        Intrinsics.checkNotNullParameter(refreshToken, "refreshToken");

        return new AccountLoginResponse(
                accountId,
                accessToken,
                refreshToken,
                accessTokenExpireAtMs,
                newAccount,
                metaLinkEndpoint,
                accountSource
        );
    }

    @Override
    public int hashCode() {
        // A 31-multiplier chain in parameter order; HashUtils.combine gets each token, the running
        // result and 31.
        int result = this.accountId.hashCode() * 31;
        result = HashUtils.combine(this.accessToken, result, 31);
        result = HashUtils.combine(this.refreshToken, result, 31);

        Long expires = this.accessTokenExpireAtMs;
        // A null expiry adds 0 before the multiply by 31.
        result = (result + (expires == null ? 0 : expires.hashCode())) * 31;

        // The flag adds 1 for true and 0 for false.
        result = (result + (this.newAccount ? 1 : 0)) * 31;

        String meta = this.metaLinkEndpoint;
        result = (result + (meta == null ? 0 : meta.hashCode())) * 31;

        String source = this.accountSource;
        // The last field is added without a further multiply by 31, which ends the chain.
        result = result + (source != null ? source.hashCode() : 0);

        return result;
    }

    @Override
    @NotNull
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Fields appear in parameter order as name=value pairs inside AccountLoginResponse( ... ).
        builder.append("AccountLoginResponse(accountId=");
        builder.append(this.accountId);
        builder.append(", accessToken=");
        builder.append(this.accessToken);
        builder.append(", refreshToken=");
        builder.append(this.refreshToken);
        builder.append(", accessTokenExpireAtMs=");
        builder.append(this.accessTokenExpireAtMs);
        builder.append(", newAccount=");
        builder.append(this.newAccount);
        builder.append(", metaLinkEndpoint=");
        builder.append(this.metaLinkEndpoint);
        builder.append(", accountSource=");
        // StringBuilders.finish receives the builder, the last field and the closing parenthesis,
        // and its result is returned.
        return StringBuilders.finish(builder, this.accountSource, ')');
    }

    // Bits 8 and 0x40 in mask select null for the expiry time and the account source
    public AccountLoginResponse(
            String accountId,
            String accessToken,
            String refreshToken,
            Long accessTokenExpireAtMs,
            boolean newAccount,
            String metaLinkEndpoint,
            String accountSource,
            int mask,
            DefaultConstructorMarker marker
    ) {
        // Example: mask 0x48 gives a response with a null expiry and a null account source,
        // whatever was passed; other bits leave arguments as passed, and the delegated constructor
        // still null-checks the three required strings.
        this(
                accountId,
                accessToken,
                refreshToken,
                (mask & 8) != 0 ? null : accessTokenExpireAtMs,
                newAccount,
                metaLinkEndpoint,
                (mask & 0x40) != 0 ? null : accountSource
        );
    }
}
