package unnamed;

/** The account API's answer to a phone query: whether the number has an account, and its name and avatar. */
public final class PhoneQueryResult {
    public final boolean hasAccount;
    public final String displayName;
    public final String avatarUrl;

    public PhoneQueryResult(boolean hasAccount, String displayName, String avatarUrl) {
        this.hasAccount = hasAccount;
        this.displayName = displayName;
        this.avatarUrl = avatarUrl;
    }
}
