/*
 * Host hooks a permission flow calls out to: task execution, reporting and tracing, config and
 * feature lookups, and permission requests and checks.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import java.util.Map;
import androidx.annotation.NonNull;

public interface PermissionBridge {

  void execute(Runnable r);

  void reportParams(Map<String, String> params);

  void trace(String key, String opt, String extra);

  /**
   * Returns defaultValue when no value is found for the key.
   */
  String getConfigValue(String namespace, String key, String defaultValue);

  /**
   * defaultEnable is the answer used when no setting is found.
   */
  boolean isFeatureEnabled(String namespace, String feature, boolean defaultEnable);

  /**
   * The fragment and activity variants take the same request code, permission array and callback.
   */
  void requestFragmentPermissions(Fragment fragment, int requestCode, @NonNull String[] permissions, @NonNull PermissionCallback2 callback);

  void requestPermissions(Activity activity, int requestCode, @NonNull String[] permissions, @NonNull PermissionCallback2 callback);

  boolean hasPermissions(Context context, String ... permissions);

}
