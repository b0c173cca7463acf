/*
 * Starts one fixed Activity class, either with startActivity or with startActivityForResult, by
 * handing the work to MainThread.post. Each launch builds an explicit Intent, lets an optional
 * interceptor replace or drop it, and adds the stored config's id under a fixed extra key when
 * that id is non-empty. The config is shared state set through setConfig and read when the posted
 * task runs, not when launch is called.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public class ActivityLauncher implements Launcher, ConfigProvider3 {
    public Class<? extends Activity> activityClass;
    public ConfigResult launchConfig;

    public ActivityLauncher(Class<? extends Activity> activityClass) {
        this.activityClass = activityClass;
    }

    @Override
    public void launch(Context context, final IntentInterceptor interceptor) {
        // Copied into a final local so the anonymous Runnable can capture it.
        final Context finalContext = context;
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                // A null context or activity class makes the launch a silent no-op, and because
                // the check runs inside the posted task, the caller is never told.
                if (finalContext != null && activityClass != null) {
                    Intent intent = new Intent(finalContext, activityClass);
                    if (interceptor != null) {
                        intent = interceptor.intercept(finalContext, intent);
                    }
                    // An interceptor that returns null cancels the launch.
                    if (intent != null) {
                        // Read once into a local so the null check and getId see the same config
                        // even if setConfig runs in between.
                        ConfigResult config = launchConfig;
                        if (config != null) {
                            String id = config.getId();
                            if (!TextUtils.isEmpty(id)) {
                                intent.putExtra("__framework_config_id", id);
                            }
                        }
                        finalContext.startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    public void launchForResult(final Activity activity, final int requestCode, final IntentInterceptor interceptor) {
        // Works like launch, but the result comes back to the given activity under requestCode.
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                if (activity != null && activityClass != null) {
                    Intent intent = new Intent(activity, activityClass);
                    if (interceptor != null) {
                        intent = interceptor.intercept(activity, intent);
                    }
                    if (intent != null) {
                        ConfigResult config = launchConfig;
                        if (config != null) {
                            String id = config.getId();
                            if (!TextUtils.isEmpty(id)) {
                                intent.putExtra("__framework_config_id", id);
                            }
                        }
                        activity.startActivityForResult(intent, requestCode);
                    }
                }
            }
        });
    }

    @Override
    public void setConfig(ConfigResult config) {
        this.launchConfig = config;
    }

    @Override
    public ConfigResult getConfig() {
        return launchConfig;
    }
}
