package unnamed;

/** The account's region code remembered per uid. */
public interface AccountUserInfoCache {
    String getValue(String uid);

    void putValue(String uid, String regionCode);
}
