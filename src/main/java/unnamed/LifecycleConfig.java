package unnamed;

/**
 * The settings a LifecycleHolder is made with.
 */
public class LifecycleConfig {
}
