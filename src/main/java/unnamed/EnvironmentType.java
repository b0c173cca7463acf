package unnamed;

/**
 * The server environment the app talks to; CURRENT is the one in use (online unless changed).
 */
public enum EnvironmentType {
    ONLINE,
    PRE,
    DAILY;

    public static EnvironmentType CURRENT = ONLINE;
}
