/*
 * Stores cookie values in app preferences under keys built from the given key plus a fixed prefix.
 * Each read and write is logged with any non-empty value masked.
 */
package unnamed;

import android.text.TextUtils;
import org.jetbrains.annotations.Nullable;

/**
 * Loads and saves cookies by key.
 */
public class CookieUtils {
  public static final String COOKIE_KEY_PREFIX = "k_cookie_";

  @androidx.annotation.Nullable
  public static String toCookieKey(@androidx.annotation.Nullable String str) {
    // Joins the prefix and the key, so the key "a" gives "k_cookie_a".
    return StringUtils.concat(COOKIE_KEY_PREFIX, str);
  }

  /**
   * Removes the cookie stored for the given key.
   */
  public static void removeCookie(@Nullable String domain) {
    // Removal saves null under the key, and an empty key is ignored just as in saveCookie.
    saveCookie(domain, null);
  }

  @Nullable
  public static String getCookie(@Nullable String key) {
    // An empty or null key returns null without reading preferences.
    if (TextUtils.isEmpty(key)) {
      return null;
    }
    String cookieKey = toCookieKey(key);
    String pref = AppConfigUtils.getPref(cookieKey);
    // The value is logged as is only when it is empty or null; any other value is logged as "***".
    Logger9.logInfoFormat("get cookie, key=%s cookie=%s", cookieKey, TextUtils.isEmpty(pref) ? pref : "***");
    return pref;
  }

  public static void saveCookie(@Nullable String key, @Nullable String cookie) {
    // An empty or null key writes nothing.
    if (TextUtils.isEmpty(key)) {
      return;
    }
    String cookieKey = toCookieKey(key);
    Logger9.logInfoFormat("save cookie, key=%s cookie=%s", cookieKey, TextUtils.isEmpty(cookie) ? cookie : "***");
    AppConfigUtils.saveValue(cookieKey, cookie);
  }
}
