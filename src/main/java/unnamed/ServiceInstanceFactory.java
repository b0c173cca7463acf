package unnamed;

/**
 * Creates the instance of a ServiceDefinition.
 */
public interface ServiceInstanceFactory<T> {
    T create();
}
