package unnamed;

/**
 * Told of each entry that leaves a cache, with why it left (the tree's copy of a cache removal
 * listener; CallbackUtils2 hands it the CauseEntry, directly or on an executor).
 */
@FunctionalInterface
public interface ValueCallback3<K, V> {
    void onResult(CauseEntry<K, V> notification);
}
