package unnamed;

public interface Logger5 {
  /** Returns whether the logger is enabled. */
  boolean isEnabled();

  /**
   * Logs a message.
   *
   * @param tag A tag that identifies the message type.
   * @param message The log message.
   * @param logLevel The log level.
   * @param networkName The network name.
   */
  void log(String tag, String message, Level2 logLevel, String networkName);

  /**
   * Log severities, ordered from least to most severe.
   */
  enum Level2 {
    DEBUG,

    INFO,

    WARN,

    ERROR,
  }

  /** An abstract logger that does nothing. */
  abstract class AbstractLogger implements Logger5 {
    @Override
    public boolean isEnabled() {
      return false;
    }

    @Override
    public void log(String tag, String message, Level2 logLevel, String networkName) {
      // Do nothing.
    }
  }
}
