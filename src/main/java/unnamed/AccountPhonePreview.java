/*
 * Immutable value holding an account flag and an optional nickname and avatar URL, with value
 * equality over all three fields. Instances are built directly or through copy, and each pair of
 * getters (getX and the OrNull or isHas variant) returns the same field.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AccountPhonePreview {
    public final boolean hasAccount;
    @Nullable
    public final String nickname;
    @Nullable
    public final String avatarUrl;

    public AccountPhonePreview(boolean hasAccount, @Nullable String nickname, @Nullable String avatarUrl) {
        this.hasAccount = hasAccount;
        this.nickname = nickname;
        this.avatarUrl = avatarUrl;
    }

    public final boolean getHasAccount() {
        return hasAccount;
    }

    @Nullable
    public final String getNickname() {
        return nickname;
    }

    @Nullable
    public final String getAvatarUrl() {
        return avatarUrl;
    }

    @NotNull
    public final AccountPhonePreview copy(boolean hasAccount, @Nullable String nickname, @Nullable String avatarUrl) {
        return new AccountPhonePreview(hasAccount, nickname, avatarUrl);
    }

    /**
     * Each set bit in mask keeps this instance's value instead of the argument: bit 1 for
     * hasAccount, bit 2 for nickname, bit 4 for avatarUrl. For example, mask 6 changes only
     * hasAccount.
     */
    public static /* synthetic */ AccountPhonePreview copy$default(AccountPhonePreview accountPhonePreview, boolean hasAccount, String nickname, String avatarUrl, int mask, Object unused) {
        return accountPhonePreview.copy(
                (mask & 1) != 0 ? accountPhonePreview.hasAccount : hasAccount,
                (mask & 2) != 0 ? accountPhonePreview.nickname : nickname,
                (mask & 4) != 0 ? accountPhonePreview.avatarUrl : avatarUrl
        );
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AccountPhonePreview)) {
            return false;
        }
        AccountPhonePreview accountPhonePreview = (AccountPhonePreview) obj;
        // Intrinsics.areEqual treats two nulls as equal, so previews whose nickname and avatarUrl
        // are both null match when their flags match.
        return this.hasAccount == accountPhonePreview.hasAccount && Intrinsics.areEqual(this.nickname, accountPhonePreview.nickname) && Intrinsics.areEqual(this.avatarUrl, accountPhonePreview.avatarUrl);
    }

    @Nullable
    public final String avatarUrlOrNull() {
        return avatarUrl;
    }

    public final boolean isHasAccount() {
        return hasAccount;
    }

    @Nullable
    public final String nicknameOrNull() {
        return nickname;
    }

    @Override
    public int hashCode() {
        int hashCode = hasAccount ? 1 : 0;
        String str = nickname;
        int hashCode2 = str == null ? 0 : str.hashCode();
        String str2 = avatarUrl;
        // Combines the fields with multiplier 31, and null strings count as 0. With hasAccount
        // true and both strings null, the result is (1*31+0)*31+0 = 961.
        return (((hashCode * 31) + hashCode2) * 31) + (str2 != null ? str2.hashCode() : 0);
    }

    @Override
    @NotNull
    public String toString() {
        return "AccountPhonePreview(hasAccount=" + hasAccount + ", nickname=" + nickname + ", avatarUrl=" + avatarUrl + ")";
    }

    /**
     * Bits 2 and 4 of ai replace nickname and avatarUrl with null before delegating. hasAccount is
     * always taken from the argument.
     */
    public AccountPhonePreview(boolean hasAccount, String nickname, String avatarUrl, int ai, DefaultConstructorMarker defaultConstructorMarker) {
        this(
                hasAccount,
                (ai & 2) != 0 ? null : nickname,
                (ai & 4) != 0 ? null : avatarUrl
        );
    }
}
