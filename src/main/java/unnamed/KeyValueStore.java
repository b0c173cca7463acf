package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface KeyValueStore {

  /**
   * Keys must not be null; values may be null both ways.
   */
  void putValue(@NotNull String key, @Nullable String value);

  @Nullable
  String getValue(@NotNull String key);
}
