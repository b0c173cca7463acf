package unnamed;

/**
 * Told when an observed device identifier changes (IdentifierObserver2).
 */
public interface IdentifierIdClient {
    void onIdentifierChanged(int id, String name);
}
