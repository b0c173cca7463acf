package unnamed;

/**
 * Made once by each conference client as it is built. The client keeps no reference
 * and no caller reads anything from it, so it has no members.
 */
public final class SessionInitializer {
    public SessionInitializer() {
    }
}
