package unnamed;

public interface KeyValueStore {

  /**
   * Keys must not be null; values may be null both ways.
   */
  void putValue(@NonNull2 String key, @Nullable3 String value);

  @Nullable3
  String getValue(@NonNull2 String key);
}
