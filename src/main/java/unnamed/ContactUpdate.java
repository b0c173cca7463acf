package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

public final class ContactUpdate extends Lambda<AccountProfile> implements Function1<AccountProfile, AccountProfile> {
    public final String $industry;
    public final String $phone;
    public final String $location;

    public ContactUpdate(String str, String str2, String str3) {
        super(1);
        this.$industry = str;
        this.$phone = str2;
        this.$location = str3;
    }

    @Override
    @NotNull
    public final AccountProfile invoke(@NotNull AccountProfile accountProfile) {
        Intrinsics.checkNotNullParameter(accountProfile, "current");
        // A null argument keeps the current value, so only the fields the caller supplied change.
        // An empty string still replaces the value.
        String str = this.$industry;
        if (str == null) {
            str = accountProfile.industry;
        }
        String str2 = this.$phone;
        if (str2 == null) {
            str2 = accountProfile.position;
        }
        String str3 = this.$location;
        if (str3 == null) {
            str3 = accountProfile.jobDescription;
        }
        // Mask 7 keeps the first three fields, and the last three take the merged values.
        return AccountProfile.copyDefault(accountProfile, null, null, null, str, str2, str3, 7, null);
    }
}
