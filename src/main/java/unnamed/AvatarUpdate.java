/*
 * A one-argument profile transform that returns a copy of the given AccountProfile with only its
 * avatar field replaced by the URL captured at construction.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

public final class AvatarUpdate extends Lambda<AccountProfile> implements Function1<AccountProfile, AccountProfile> {
    public final String $avatarUrl;

    public AvatarUpdate(String avatarUrl) {
        super(1);
        this.$avatarUrl = avatarUrl;
    }

    @Override
    @NotNull
    public final AccountProfile invoke(@NotNull AccountProfile accountProfile) {
        Intrinsics.checkNotNullParameter(accountProfile, "current");
        // Mask 59 (binary 111011) leaves only the third field's bit clear, so every other field is
        // copied from current.
        return AccountProfile.copyDefault(accountProfile, null, null, this.$avatarUrl, null, null, null, 59, null);
    }
}
