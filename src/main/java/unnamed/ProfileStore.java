package unnamed;

/**
 * Where the account service keeps each account's profile, and which account's profile is the
 * current one.
 */
public interface ProfileStore {
    AccountProfile load(String accountId);

    boolean isCurrentAccount(String accountId);

    /** Saves the profile; current marks its account as the current one. False when the write did not hold. */
    boolean save(AccountProfile profile, boolean current);

    final class DefaultImpls {
        private DefaultImpls() {
        }

        /** Kotlin's default-arguments form of save: bit 2 leaves current at its default, true. */
        public static boolean save$default(ProfileStore store, AccountProfile profile, boolean current, int mask, Object marker) {
            return store.save(profile, (mask & 2) != 0 || current);
        }

        public static boolean saveDefault(ProfileStore store, AccountProfile profile, boolean current, int mask, Object marker) {
            return save$default(store, profile, current, mask, marker);
        }
    }
}
