/*
 * Declares a connection's lifecycle calls plus string and long setters and queries.
 */
package unnamed;

public interface ConnectionHandle {

  void init();

  void setString(String key);

  long queryLong(String format);

  void close();

  long queryLongOrZero(String format);

  void setLong(long value);

  void onConnected();
}
