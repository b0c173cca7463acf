/*
 * Holds an immutable login outcome: a required account id, whether the account was just
 * registered, and an optional source string. Fields are read directly, through getters or through
 * the positional componentN methods, and changed copies come from copy or copy$default. equals,
 * hashCode and toString each cover all three fields, so results with equal fields compare and hash
 * alike.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AccountLoginResult {
    @NotNull
    public final String accountId;
    public final boolean newlyRegistered;
    @Nullable
    public final String accountSource;

    /**
     * A null accountId throws before any field is set; accountSource may be null.
     */
    public AccountLoginResult(@NotNull String accountId, boolean newlyRegistered, @Nullable String accountSource) {
        Intrinsics.checkNotNullParameter(accountId, "accountId");
        this.accountId = accountId;
        this.newlyRegistered = newlyRegistered;
        this.accountSource = accountSource;
    }

    /**
     * Each set bit of mask keeps the receiver's field instead of the argument: 1 for accountId, 2
     * for newlyRegistered, 4 for accountSource. E.g. mask 5 keeps the id and source and takes only
     * the new flag; marker is not read.
     */
    public static AccountLoginResult copy$default(AccountLoginResult accountLoginResult, String accountId, boolean newlyRegistered, String accountSource, int mask, Object marker) {
        return accountLoginResult.copy((mask & 1) != 0 ? accountLoginResult.accountId : accountId, (mask & 2) != 0 ? accountLoginResult.newlyRegistered : newlyRegistered, (mask & 4) != 0 ? accountLoginResult.accountSource : accountSource);
    }

    public final @NotNull String component1() {
        return accountId;
    }

    public final boolean component2() {
        return newlyRegistered;
    }

    public final @Nullable String component3() {
        return accountSource;
    }

    public final @NotNull AccountLoginResult copy(@NotNull String accountId, boolean newlyRegistered, @Nullable String accountSource) {
        Intrinsics.checkNotNullParameter(accountId, "accountId");
        return new AccountLoginResult(accountId, newlyRegistered, accountSource);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AccountLoginResult)) {
            return false;
        }
        AccountLoginResult accountLoginResult = (AccountLoginResult) obj;
        if (!Intrinsics.areEqual(accountId, accountLoginResult.accountId) || newlyRegistered != accountLoginResult.newlyRegistered || !Intrinsics.areEqual(accountSource, accountLoginResult.accountSource)) {
            return false;
        }
        return true;
    }

    public final @NotNull String getAccountId() {
        return accountId;
    }

    public final @Nullable String getAccountSource() {
        return accountSource;
    }

    public final boolean getNewlyRegistered() {
        return newlyRegistered;
    }

    @Override
    public int hashCode() {
        // Multiply-by-31 over the fields, with the flag adding 1 or 0 and a null source adding 0;
        // e.g. id hash 7, true, null source gives (7*31+1)*31 = 6758.
        int hashCode = ((accountId.hashCode() * 31) + (newlyRegistered ? 1 : 0)) * 31;
        String source = accountSource;
        return hashCode + (source == null ? 0 : source.hashCode());
    }

    @Override
    public @NotNull String toString() {
        return StringBuilders.finish(new StringBuilder("AccountLoginResult(accountId=").append(accountId).append(", newlyRegistered=").append(newlyRegistered).append(", accountSource="), accountSource, ')');
    }

    /**
     * Bit 4 of mask replaces the passed source with null; the other bits are not read here.
     */
    public AccountLoginResult(String accountId, boolean newlyRegistered, String accountSource, int mask, DefaultConstructorMarker marker) {
        this(accountId, newlyRegistered, (mask & 4) != 0 ? null : accountSource);
    }
}
