package unnamed;

/**
 * A service type that a class names in its @ProviderFor.
 */
public interface ProvidedService {
}
