package unnamed;

/**
 * Told when an observed device identifier changes (IdentifierObserver).
 */
public interface IdentifierClient {
    void reportIdentifier(int type, String value);
}
