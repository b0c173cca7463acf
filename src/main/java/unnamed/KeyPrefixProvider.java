package unnamed;

/**
 * The prefix of BaseSharedPrefs' per-account keys: the given uid, or the signed-in account's uid
 * when it is 0.
 */
public final class KeyPrefixProvider {
    private KeyPrefixProvider() {
    }

    public static String getPrefix(long uid) {
        return String.valueOf(uid != 0L ? uid : AccountSession.AppInfoHolder.getInstance().getUid());
    }
}
