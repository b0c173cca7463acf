/*
 * A one-argument profile transform that returns a copy of the given AccountProfile whose industry
 * field is replaced by the captured value; applyProfileUpdate runs it after the server accepts the
 * change.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

public final class IndustryUpdate extends Lambda<AccountProfile> implements Function1<AccountProfile, AccountProfile> {
    public final String $industry;

    public IndustryUpdate(String industry) {
        super(1);
        this.$industry = industry;
    }

    @Override
    @NotNull
    public final AccountProfile invoke(@NotNull AccountProfile accountProfile) {
        Intrinsics.checkNotNullParameter(accountProfile, "current");
        // Mask 55 (binary 110111) leaves only the fourth field's bit clear, so every other field
        // is copied from current.
        return AccountProfile.copyDefault(accountProfile, null, null, null, this.$industry, null, null, 55, null);
    }
}
