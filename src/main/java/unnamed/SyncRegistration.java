package unnamed;

/**
 * Handle of a registration (push handler, listener); cancel removes it.
 */
public interface SyncRegistration {
    void cancel();
}
