/*
 * A one-argument profile transform that returns a copy of the given AccountProfile whose nickname
 * field is replaced by the captured value; applyProfileUpdate runs it after the server accepts the
 * change.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

public final class NicknameUpdate extends Lambda<AccountProfile> implements Function1<AccountProfile, AccountProfile> {
    public final String $nickname;

    public NicknameUpdate(String str) {
        super(1);
        this.$nickname = str;
    }

    @Override
    @NotNull
    public final AccountProfile invoke(@NotNull AccountProfile accountProfile) {
        Intrinsics.checkNotNullParameter(accountProfile, "current");
        // Mask 61 (binary 111101) leaves only the second field's bit clear, so every other field
        // is copied from current.
        return AccountProfile.copyDefault(accountProfile, null, this.$nickname, null, null, null, null, 61, null);
    }
}
