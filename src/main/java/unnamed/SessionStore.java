package unnamed;

/**
 * Key-value storage plus one ApiRequest.Builder kept as the current session.
 */
public interface SessionStore {
    Object get(String s);

    ApiRequest.Builder getSession();

    void put(String s, Object obj);

    void setSession(ApiRequest.Builder builder);
}
