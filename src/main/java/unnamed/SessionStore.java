package unnamed;

/**
 * Key-value storage plus one HttpRequest.Builder kept as the current session.
 */
public interface SessionStore {
    Object get(String s);

    HttpRequest.Builder getSession();

    void put(String s, Object obj);

    void setSession(HttpRequest.Builder builder);
}
