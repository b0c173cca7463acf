package unnamed;

/** Names of a transport's worker threads: the role and the connection's stats tag (TcpBioConnection). */
public final class ThreadNames {
    private ThreadNames() {
    }

    public static String build(String role, int tag) {
        return role + "-" + tag;
    }
}
