package unnamed;

/**
 * The type of the managers that own a long-link engine instance (GaeaManager, for the
 * Gaea engine); a class of its own, since LwpManager is the link's manager class.
 */
public interface LwpEngineManager {
}
