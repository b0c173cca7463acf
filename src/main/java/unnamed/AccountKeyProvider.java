package unnamed;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The per-account key that account-scoped stores put in their preference keys and directory
 * names: the hex MD5 of the account id ("0" for no account), so an id never shows in a path.
 */
public final class AccountKeyProvider {
    public static final AccountKeyProvider INSTANCE = new AccountKeyProvider();

    private AccountKeyProvider() {
    }

    public String getAccountKey(String accountId) {
        if (accountId == null || accountId.isEmpty()) {
            return "0";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(accountId.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The account's own directory under base (not created here). */
    public File resolveAccountDir(File base, String accountId) {
        return new File(base, getAccountKey(accountId));
    }
}
