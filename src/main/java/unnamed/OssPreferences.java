/*
 * A lazily created process-wide wrapper around the private SharedPreferences file
 * oss_android_sdk_sp, offering string get, put, remove and contains. getInstance uses
 * double-checked locking and keeps the context from its first call.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class OssPreferences {
    public static OssPreferences instance = null;
    public SharedPreferences preferences;

    public OssPreferences(Context context) {
        preferences = context.getSharedPreferences("oss_android_sdk_sp", Context.MODE_PRIVATE);
    }

    public static OssPreferences getInstance(Context context) {
        if (instance == null) {
            synchronized (OssPreferences.class) {
                if (instance == null)
                    instance = new OssPreferences(context);
            }
        }

        return instance;
    }

    public boolean contains(String key) {
        return preferences.contains(key);
    }

    public String getString(String key) {
        // A missing key gives an empty string rather than null; use contains to tell an absent key
        // from a stored empty value.
        return preferences.getString(key, "");
    }

    public void remove(String key) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(key);
        // commit writes to storage synchronously on the calling thread before returning.
        editor.commit();
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.commit();
    }
}
