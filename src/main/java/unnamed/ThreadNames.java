package unnamed;

/** Names the long link's worker threads: the role, then the connection's traffic tag. */
public final class ThreadNames {
    private ThreadNames() {
    }

    public static String build(String role, int tag) {
        return role + "-" + tag;
    }
}
