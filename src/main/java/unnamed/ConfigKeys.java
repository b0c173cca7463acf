/*
 * Holds five string constants used as configuration key names and option values, and declares no
 * methods.
 */
package unnamed;

/**
 * Constants for configuration keys and values.
 */
public interface ConfigKeys {
  static final String CELLULAR_STRATEGY = "cellular_strategy";
  static final String PUBLISH_MEDIA_PARALLEL = "publish_media_parallel";
  static final String ENABLE_ALL = "enable-all";
  static final String ENABLE_AUDIO = "enable-audio";
  static final String DISABLED = "disabled";
}
