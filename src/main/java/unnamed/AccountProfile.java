/*
 * Holds a profile as six strings with value equality over all of them. It also has the two helpers
 * that Kotlin callers reach for default arguments and copy.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

/** The signed-in account's profile as the account API returns it. */
public final class AccountProfile {
    public final String accountId;
    public final String nickname;
    public final String avatarUrl;
    public final String industry;
    public final String position;
    public final String jobDescription;

    public AccountProfile(String accountId, String nickname, String avatarUrl, String industry, String position, String jobDescription) {
        this.accountId = accountId;
        this.nickname = nickname;
        this.avatarUrl = avatarUrl;
        this.industry = industry;
        this.position = position;
        this.jobDescription = jobDescription;
    }

    /** Kotlin's default-arguments form: bit n set leaves field n+1 null (the account id is always given). */
    public AccountProfile(String accountId, String nickname, String avatarUrl, String industry, String position, String jobDescription, int mask, DefaultConstructorMarker marker) {
        // Example: mask 6 (bits 2 and 4) gives a profile whose nickname and avatarUrl are null and
        // whose other fields are as passed.
        this(accountId, (mask & 2) != 0 ? null : nickname, (mask & 4) != 0 ? null : avatarUrl, (mask & 8) != 0 ? null : industry,
                (mask & 16) != 0 ? null : position, (mask & 32) != 0 ? null : jobDescription);
    }

    /** Kotlin's copy with defaults: bit n set keeps field n+1 of the original. */
    public static AccountProfile copyDefault(AccountProfile p, String accountId, String nickname, String avatarUrl, String industry, String position, String jobDescription, int mask, Object marker) {
        // Example: mask 1 keeps the original accountId and takes the five other fields from the
        // arguments; mask 0 takes all six fields from the arguments. The marker is ignored.
        return new AccountProfile((mask & 1) != 0 ? p.accountId : accountId, (mask & 2) != 0 ? p.nickname : nickname, (mask & 4) != 0 ? p.avatarUrl : avatarUrl,
                (mask & 8) != 0 ? p.industry : industry, (mask & 16) != 0 ? p.position : position, (mask & 32) != 0 ? p.jobDescription : jobDescription);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof AccountProfile)) {
            return false;
        }
        AccountProfile p = (AccountProfile) o;
        // Compares field by field with Objects.equals, so two null fields count as equal.
        return java.util.Objects.equals(accountId, p.accountId) && java.util.Objects.equals(nickname, p.nickname) && java.util.Objects.equals(avatarUrl, p.avatarUrl)
                && java.util.Objects.equals(industry, p.industry) && java.util.Objects.equals(position, p.position) && java.util.Objects.equals(jobDescription, p.jobDescription);
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields that equals compares, so equal profiles always get equal
        // hashes.
        return java.util.Objects.hash(accountId, nickname, avatarUrl, industry, position, jobDescription);
    }
}
