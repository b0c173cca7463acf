package unnamed;

/**
 * The signed-in user that the long link is told of (LwpManager2.updateUserContext through
 * ProxySession.setCallback, whose first-commit type name SessionCallback this is; the
 * transmissions' updateCurrentUserContext); the Gaea connection hands its id and data on to the
 * engine.
 */
public class UserContext {
    public final String userId;
    public final String userData;

    public UserContext(String userId, String userData) {
        this.userId = userId;
        this.userData = userData;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserData() {
        return userData;
    }

    @Override
    public String toString() {
        return "UserContext{userId=" + userId + "}";
    }
}
