package unnamed;

/**
 * Holds a component's lifecycle (DefaultLifecycleHolder).
 */
public interface LifecycleHolder {
}
