/*
 * Reaches the hidden android.os.SystemProperties get and set methods through reflection. init must
 * run before set or get do anything. Until then, or after a failed lookup, set is a no-op and get
 * returns its default.
 */
package unnamed;

import android.util.Log;

import java.lang.reflect.Method;

public class SystemPropertyAccessor {
  public static final String TAG = "SystemProperties";
  public static Method setMethod = null;
  public static Method getMethod = null;
  public static boolean initialized = false;

  public static void init() {
    if (!initialized) {
      // The flag is set before the lookup, so a failed lookup is not retried on later calls.
      initialized = true;

      try {
        Class<?> propertiesClass = Class.forName("android.os.SystemProperties");
        setMethod = propertiesClass.getDeclaredMethod("set", String.class, String.class);
        setMethod.setAccessible(true);
        getMethod = propertiesClass.getDeclaredMethod("get", String.class, String.class);
        getMethod.setAccessible(true);
      } catch (Throwable e) {
        Log.e("SystemProperties", "SystemProperties init error", e);
      }

    }
  }

  public static void set(String key, String value) {
    if (setMethod != null) {
      try {
        // The method is static, so the receiver is null. Any exception from the call is swallowed.
        setMethod.invoke((Object)null, key, value);
      } catch (Throwable e) {
        ;
      }

    }
  }

  public static String get(String key, String defaultValue) {
    if (getMethod != null) {
      try {
        return (String)getMethod.invoke((Object)null, key, defaultValue);
      } catch (Throwable e) {
        ;
      }
    }

    // This default is reached both when get is not yet resolved and when invoke throws.
    return defaultValue;
  }
}
