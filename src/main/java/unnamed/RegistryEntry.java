package unnamed;

/**
 * A listener kept in a ListenerRegistry.
 */
public interface RegistryEntry {
}
