package unnamed;

/**
 * Declaration order fixes ordinal() and compareTo, so reordering changes both.
 */
public enum WifiSecurity {
  /**
   * 没有使用任何安全机制的Wi-Fi接入点。
   */
  OPEN,

  /**
   * 使用Wired Equivalent Privacy（WEP）协议的Wi-Fi接入点。
   */
  WEP,

  /**
   * 使用Wi-Fi Protected Access（WPA）协议的Wi-Fi接入点。
   */
  WPA,

  /**
   * 使用Wi-Fi Protected Access II（WPA2）协议的Wi-Fi接入点。
   */
  WPA2,
}
