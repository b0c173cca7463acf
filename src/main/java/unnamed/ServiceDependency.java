package unnamed;

/**
 * A slot that a service's settings must fill: the key, and for a reference the service the
 * named setting must resolve to.
 */
public class ServiceDependency {
    public final String key;
    public final boolean isReference;
    public final String serviceName;

    public ServiceDependency(String key, boolean isReference, String serviceName) {
        this.key = key;
        this.isReference = isReference;
        this.serviceName = serviceName;
    }
}
