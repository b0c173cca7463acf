/*
 * Keeps each AccountProfile as a fastjson string under the key profile_ plus its account id in one
 * private preferences file, next to the current account's id. save writes an entry and can mark it
 * current in the same edit, load parses an entry back into an AccountProfile, and isCurrentAccount
 * compares an id with that mark.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/** The account profiles in the app's preferences: one JSON entry per account and the current account's id. */
public final class ProfileStorage implements ProfileStore {
    public static final String PREFS_NAME = "minutes_lite_account_profile";
    public static final String KEY_CURRENT = "current_account_id";
    public static final String KEY_PREFIX = "profile_";

    public final SharedPreferences prefs;

    public ProfileStorage(Context context) {
        this.prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public AccountProfile load(String accountId) {
        // For example account 42 is read from the key profile_42; with no such entry load returns
        // null.
        String raw = prefs.getString(KEY_PREFIX + accountId, null);
        if (raw == null) {
            return null;
        }
        JSONObject json = JSON.parseObject(raw);
        // getString gives null for a key absent from the stored JSON, so that profile field comes
        // back null.
        return new AccountProfile(accountId, json.getString("nickname"), json.getString("avatarUrl"), json.getString("industry"),
                json.getString("position"), json.getString("jobDescription"));
    }

    @Override
    public boolean isCurrentAccount(String accountId) {
        // A null id is never current, even when no current id is stored.
        return accountId != null && accountId.equals(prefs.getString(KEY_CURRENT, null));
    }

    @Override
    public boolean save(AccountProfile profile, boolean current) {
        JSONObject json = new JSONObject();
        json.put("nickname", profile.nickname);
        json.put("avatarUrl", profile.avatarUrl);
        json.put("industry", profile.industry);
        json.put("position", profile.position);
        json.put("jobDescription", profile.jobDescription);
        // The profile entry and the current mark go into one editor and are committed together, so
        // both are written or neither.
        SharedPreferences.Editor editor = prefs.edit().putString(KEY_PREFIX + profile.accountId, json.toJSONString());
        if (current) {
            editor.putString(KEY_CURRENT, profile.accountId);
        }
        // commit writes synchronously and returns whether the write succeeded, which save passes
        // back to its caller.
        return editor.commit();
    }
}
