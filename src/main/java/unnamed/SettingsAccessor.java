/*
 * Static shortcuts that each fetch SettingsStore.getInstance(context) and forward one call to it.
 * Results come straight from the store, without caching or changes.
 */
package unnamed;

import android.content.Context;

public class SettingsAccessor {

  /**
   * readEntry and readEntryFor forward the same key to two different store methods.
   */
  public static String readEntry(Context context, String key) {
    return SettingsStore.getInstance(context).readEntry(key);
  }

  public static String readPrimary(Context context) {
    return SettingsStore.getInstance(context).readPrimary();
  }

  public static String readSecondary(Context context) {
    return SettingsStore.getInstance(context).readSecondary();
  }

  public static String readEntryFor(Context context, String key) {
    return SettingsStore.getInstance(context).readEntryFor(key);
  }

  public static boolean isEnabled(Context context) {
    return SettingsStore.getInstance(context).isEnabled();
  }
}
