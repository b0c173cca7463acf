/*
 * Merges optional job details into a profile and returns a copy with those three fields set. Each
 * captured value replaces its field only when it is non-null; otherwise the current profile's
 * value is kept.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

public final class ContactUpdate extends Lambda<AccountProfile> implements Function1<AccountProfile, AccountProfile> {
    public final String $industry;
    public final String $phone;
    public final String $location;

    public ContactUpdate(String industry, String phone, String location) {
        super(1);
        this.$industry = industry;
        this.$phone = phone;
        this.$location = location;
    }

    @Override
    @NotNull
    public final AccountProfile invoke(@NotNull AccountProfile accountProfile) {
        Intrinsics.checkNotNullParameter(accountProfile, "current");
        String industry = this.$industry;
        if (industry == null) {
            industry = accountProfile.industry;
        }
        // $phone feeds the position field and $location the jobDescription field. An empty string
        // is non-null, so it overwrites rather than keeps the old value.
        String position = this.$phone;
        if (position == null) {
            position = accountProfile.position;
        }
        String jobDescription = this.$location;
        if (jobDescription == null) {
            jobDescription = accountProfile.jobDescription;
        }
        // Mask 7 (binary 000111) marks the first three fields to be copied from current, while the
        // three resolved values fill the rest.
        return AccountProfile.copyDefault(accountProfile, null, null, null, industry, position, jobDescription, 7, null);
    }
}
