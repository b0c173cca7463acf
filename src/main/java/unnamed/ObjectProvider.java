package unnamed;

/**
 * Marker type of the providers that hand out objects keyed by their class (ClassKeyedProvider).
 */
public interface ObjectProvider {
}
