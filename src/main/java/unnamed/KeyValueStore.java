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

  /** A number kept as its text (PermissionReasonManager's shown marks); the default when absent or not a number. */
  default long getLong(@NotNull String key, long defaultValue) {
    String value = getValue(key);
    if (value == null) {
      return defaultValue;
    }
    try {
      return Long.parseLong(value);
    } catch (NumberFormatException e) {
      return defaultValue;
    }
  }

  default void putLong(@NotNull String key, long value) {
    putValue(key, String.valueOf(value));
  }
}
