package unnamed;

@Compatibility
@ElementTypesAreNonnullByDefault
public interface KeyValueListener<K, V> {
    /**
     * Called with an event carrying a key of type K and a value of type V.
     */
    void onEvent(KeyValueEvent<K, V> event);
}
