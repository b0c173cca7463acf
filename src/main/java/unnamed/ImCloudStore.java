/*
 * Persists cloud setting items per signed-in account in a SharedPreferences file named from the
 * uid and account key. Each item is stored as a JSON string under its module joined with its key,
 * and a version number sits under a fixed key. The preferences are cached in one field:
 * getPreferences reopens them from the login session whenever the cache is null, and
 * openCloudPreferences sets them for an explicit account. Writers serialize with toJson and
 * readers rebuild items with parseItem; with no preferences open, methods yield null, false, an
 * empty string or 0.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ImCloudStore {
    /**
     * Cached handle for the current account; null means none is open, and openPreferences or
     * openCloudPreferences replaces it.
     */
    public SharedPreferences preferences;

    public static String buildKey(String module, String key) {
        return StringConcat4.concat(module, key);
    }

    public final SharedPreferences getPreferences() {
        SharedPreferences sharedPreferences = this.preferences;
        if (sharedPreferences != null) {
            return sharedPreferences;
        }
        // With no cache, the session is consulted on every call, so a store used before login
        // starts working once a login exists.
        return openPreferences();
    }

    public synchronized SharedPreferences openCloudPreferences(long uid, String accountKey) {
        // Example: uid 42 and account key abc open the file wk_im_cloud_42@abc; uid 0 or an empty
        // key clears the cache instead.
        if (uid == 0 || TextUtils.isEmpty(accountKey)) {
            this.preferences = null;
        } else {
            this.preferences = AccountSession.AppInfoHolder.get().getContext().getSharedPreferences("wk_im_cloud_" + uid + "@" + accountKey, Context.MODE_PRIVATE);
        }
        return this.preferences;
    }

    public List<CloudItem> loadItems(String[] modules, String[] keys) {
        // modules and keys are parallel arrays; mismatched lengths give null rather than a partial
        // result.
        if (modules == null || keys == null || modules.length != keys.length) {
            return null;
        }
        SharedPreferences prefs = getPreferences();
        if (prefs == null) {
            return null;
        }
        ArrayList<CloudItem> items = new ArrayList<>();
        for (int i = 0; i < modules.length; i++) {
            String module = modules[i];
            String key = keys[i];
            if (!(TextUtils.isEmpty(module) || TextUtils.isEmpty(key))) {
                // Here the lookup key is module + key joined directly, while saveValue goes
                // through buildKey. Missing or unparsable entries are skipped, so the list can be
                // shorter than the input, or empty.
                CloudSettingConverter item = parseItem(prefs.getString(module + key, (String) null));
                if (item != null) {
                    items.add(item);
                }
            }
        }
        return items;
    }

    public final CloudSettingConverter parseItem(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            CloudSettingConverter item = new CloudSettingConverter();
            // getString throws for a missing module or key, which makes the whole item null; value
            // defaults to an empty string and effectScope to code 0.
            item.module = jsonObject.getString("module");
            item.key = jsonObject.getString("key");
            item.value = jsonObject.optString("value");
            item.effectScope = CloudItem.scopes.fromCode(jsonObject.optInt("effectScope"));
            return item;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        } catch (StringIndexOutOfBoundsException e) {
            e.printStackTrace();
            return null;
        }
    }

    @TargetApi(9)
    public void applyEditor(SharedPreferences.Editor editor) {
        // apply queues the write to disk asynchronously, while commit blocks until the write is
        // done.
        if (SdkVersionUtil.isAtLeast(9)) {
            editor.apply();
        } else {
            editor.commit();
        }
    }

    public boolean saveVersion(long version) {
        SharedPreferences prefs = getPreferences();
        if (prefs == null) {
            return false;
        }
        SharedPreferences.Editor edit = prefs.edit();
        edit.putLong("wk_im_cloud_ver", version);
        applyEditor(edit);
        // true reports that the write was issued, not that it reached disk.
        return true;
    }

    public boolean saveItem(CloudItem cloudItem) {
        String json = toJson(cloudItem);
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        // saveValue's result is not checked, so true only means serialization succeeded.
        saveValue(cloudItem.getModule(), cloudItem.getKey(), json);
        return true;
    }

    public final boolean saveValue(String module, String key, String value) {
        SharedPreferences prefs = getPreferences();
        if (prefs == null || TextUtils.isEmpty(module) || TextUtils.isEmpty(key)) {
            return false;
        }
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(buildKey(module, key), value);
        applyEditor(edit);
        return true;
    }

    public boolean saveItems(ArrayList<CloudItem> cloudItems) {
        if (cloudItems == null || cloudItems.isEmpty()) {
            return false;
        }
        for (CloudItem next : cloudItems) {
            String json = toJson(next);
            if (!TextUtils.isEmpty(json)) {
                saveValue(next.getModule(), next.getKey(), json);
            }
        }
        // Returns true for any non-empty list, even when items were skipped because serialization
        // failed.
        return true;
    }

    public long getVersion() {
        SharedPreferences prefs = getPreferences();
        if (prefs == null) {
            return 0;
        }
        return prefs.getLong("wk_im_cloud_ver", 0);
    }

    public final String toJson(CloudItem cloudItem) {
        if (cloudItem == null) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("module", cloudItem.getModule());
            jsonObject.put("key", cloudItem.getKey());
            jsonObject.put("value", cloudItem.getValue());
            jsonObject.put("effectScope", cloudItem.getEffectScope().code);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public final String getValueString(String module, String key) {
        SharedPreferences prefs = getPreferences();
        if (prefs == null || TextUtils.isEmpty(module) || TextUtils.isEmpty(key)) {
            // Returns an empty string rather than null; parseItem treats it as no item, so getItem
            // returns null when nothing is stored.
            return "";
        }
        return prefs.getString(buildKey(module, key), "");
    }

    public CloudItem getItem(String module, String key) {
        return parseItem(getValueString(module, key));
    }

    public final synchronized SharedPreferences openPreferences() {
        // Not being logged in, or uid 0, leaves no preferences open; this method and
        // openCloudPreferences lock the same instance, so they update the cached field one at a
        // time.
        if (AccountSession.AppInfoHolder.get().isLogin()) {
            long uid = AccountSession.AppInfoHolder.get().getUid();
            if (uid == 0) {
                this.preferences = null;
            } else {
                this.preferences = AccountSession.AppInfoHolder.get().getContext().getSharedPreferences("wk_im_cloud_" + uid + "@" + AccountSession.AppInfoHolder.get().getAccountKey(), Context.MODE_PRIVATE);
            }
        } else {
            this.preferences = null;
        }
        return this.preferences;
    }
}
