package unnamed;

import java.util.List;

/**
 * One service that ServiceLocator can make: its factory, its scope and the slots its settings
 * must fill.
 */
public class ServiceDefinition {
    public final ServiceInstanceFactory<?> factory;
    public final ServiceScope scope;
    public final List<ServiceDependency> dependencies;

    public ServiceDefinition(ServiceInstanceFactory<?> factory, ServiceScope scope, List<ServiceDependency> dependencies) {
        this.factory = factory;
        this.scope = scope;
        this.dependencies = dependencies;
    }
}
