/*
 * Keeps one process-wide instance holding the app Context and a PermissionBridge used for
 * permission checks, tracing, parameter reports, task execution and feature switches. Until init
 * supplies a bridge, getDelegate hands out a fallback that only logs, reports permissions as
 * missing, switches as off and config values as null, but still runs tasks through ThreadPools.
 * getContext returns null until init has run, and init also initializes ContextInfo with the same
 * context.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.fragment.app.Fragment;

import java.util.Map;
import androidx.annotation.NonNull;

public class CommonService {
    public static final String TAG = "CommonService";

    public Context context;


    /**
     * Double-checked locking in getInstance relies on volatile, so a thread that sees a non-null
     * instance also sees it fully built.
     */
    public static volatile CommonService instance = null;
    public PermissionBridge defaultDelegate = new PermissionBridge() {
        @Override
        public void requestFragmentPermissions(Fragment fragment, int i, @NonNull String[] strArr, @NonNull PermissionCallback2 iPermissionCallback) {
            Log.e(TAG, "checkRequestPermissions not impl.");
        }

        @Override
        public void requestPermissions(Activity activity, int i, @NonNull String[] strArr, @NonNull PermissionCallback2 iPermissionCallback) {
            Log.e(TAG, "checkRequestPermissions not impl.");
        }

        @Override
        public boolean hasPermissions(Context context, String... strArr) {
            Log.e(TAG, "hasSelfPermissions not impl.");
            // Returning false makes callers treat every permission as not granted until a real
            // bridge is set.
            return false;
        }

        @Override
        public void trace(String module, String tag, String description){
            String message = "module=" + module + ", tag=" + tag + ", description=" + description;
            Log.d(TAG, message);
        }

        @Override
        public void reportParams(Map<String, String> map) {
            Log.d(TAG, "infoList=" + map);
        }

        @Override
        public void execute(Runnable runnable) {
            // The fallback still runs work, so execute behaves the same before and after init.
            ThreadPools.execute(runnable);
        }

        @Override
        public boolean isFeatureEnabled(String key, String group, boolean defaultValue) {
            Log.e(TAG, "getSwitchBoolean not impl.");
            // defaultValue is ignored: switches read as off even when the caller's default is
            // true.
            return false;
        }

        @Override
        public String getConfigValue(String key, String group, String defaultValue) {
            Log.e(TAG, "getSwitchString not impl.");
            // Null is returned rather than defaultValue.
            return null;
        }
    };
    public PermissionBridge delegate;

    public static CommonService getInstance() {
        if (instance == null) {
            synchronized (CommonService.class) {
                // The second check under the lock stops two threads that both saw null from each
                // creating an instance.
                if (instance == null) {
                    instance = new CommonService();
                }
            }
        }
        return instance;
    }

    public static void reportInfo(Map<String, String> map) {
        // This goes through getDelegate, so the logging fallback applies until init has set a
        // delegate.
        CommonService.getInstance().getDelegate().reportParams(map);
    }

    public PermissionBridge getDelegate() {
        // Passing null to init brings back the logging fallback.
        return delegate == null
                ? defaultDelegate
                : delegate;
    }

    public Context getContext() {
        return context;
    }

    public void init(Context context, PermissionBridge delegate) {
        ContextInfo.init(context);
        this.context = context;
        this.delegate = delegate;
    }
}
