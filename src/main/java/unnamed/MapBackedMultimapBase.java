package unnamed;

import java.util.Collection;
import java.util.Map;

@GwtCompatibility(emulated = true)
/**
 * Base class for multimaps backed by a map from each key to a collection of its values.
 */
public abstract class MapBackedMultimapBase<K, V> extends com.google.common.collect.AbstractMapBasedMultimap<K, V> {

  /**
   * Creates a new multimap that uses the provided map.
   *
   * @param map place to store the mapping from each key to its corresponding values
   */
  public MapBackedMultimapBase(Map<K, Collection<V>> map) {
    // Both constructors pass 0 as the second argument. The int given to the second constructor is
    // not used.
    super(map, 0);
  }

  public MapBackedMultimapBase(Map map, int i) {
    super(map, 0);
  }

}
