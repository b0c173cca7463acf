package unnamed;

/**
 * Finds a service by the class it is asked for, and tells an empty value from a real one.
 */
public abstract class ServiceLocatorBase {
    public abstract <T> T get(Class<T> theClass);

    public abstract boolean isEmptyValue(Object object);
}
