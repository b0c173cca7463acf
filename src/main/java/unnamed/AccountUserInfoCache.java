package unnamed;

/** The account's region code remembered per uid (part network). */
public interface AccountUserInfoCache {
    String getValue(String uid);

    void putValue(String uid, String regionCode);
}
