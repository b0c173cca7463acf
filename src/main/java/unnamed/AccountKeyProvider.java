package unnamed;

import java.io.File;

/**
 * The key that keeps one account's data apart from another's: used as a preference-key prefix,
 * a database-name prefix and the name of the account's directory. It is the account id with the
 * characters that can't stand in a file name ('/', '+', '\\', ':') turned into '_'; a blank id
 * gives "0".
 */
public final class AccountKeyProvider {
    public static final AccountKeyProvider INSTANCE = new AccountKeyProvider();

    private AccountKeyProvider() {
    }

    public String getAccountKey(String accountId) {
        String id = accountId == null ? "" : accountId.trim();
        if (id.isEmpty()) {
            return "0";
        }
        StringBuilder key = new StringBuilder(id.length());
        for (int i = 0; i < id.length(); i++) {
            char c = id.charAt(i);
            key.append(c == '/' || c == '+' || c == '\\' || c == ':' ? '_' : c);
        }
        return key.toString();
    }

    /** The account's own directory below root (not created here). */
    public File resolveAccountDir(File root, String accountId) {
        return new File(root, getAccountKey(accountId));
    }
}
